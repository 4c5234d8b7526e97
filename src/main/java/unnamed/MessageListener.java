/*
 * Callback interface that receives an int type and a Serializable payload for each message.
 */
package unnamed;

import java.io.Serializable;

public interface MessageListener {
  void onMessage(int type, Serializable data);
}
