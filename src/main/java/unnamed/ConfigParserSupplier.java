/*
 * Defers parsing of the stored text until get is called. Kind 0 parses it with Interface.c, and
 * every other kind parses it with Peer.c.
 */
package unnamed;

import com.wireguard.config.Interface;
import com.wireguard.config.Peer;

import java.util.function.Supplier;

public final class ConfigParserSupplier implements Supplier {
  public final int kind;
  public final CharSequence input;

  public ConfigParserSupplier(CharSequence user, int userKind) {
    this.kind = userKind;
    this.input = user;
  }

  @Override
  public final Object get() {
    switch (this.kind){
      case 0:
        return Interface.c(this.input);
      default:
        return Peer.c(this.input);
    }
  }
}
