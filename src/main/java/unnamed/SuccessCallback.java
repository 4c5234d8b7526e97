/*
 * Narrows Play services' OnSuccessListener to Object results and redeclares its onSuccess.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

public interface SuccessCallback extends OnSuccessListener<Object> {
    void onSuccess(Object result);
}
