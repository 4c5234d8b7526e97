/*
 * Launches an activity-result request for one key registered in a ResultRegistry. launch looks up
 * the key's request code, records the key as launched and hands the code, contract and input to
 * onLaunch; unregister drops the key from the registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ResultLauncher extends ResultLauncherBase {
    public final int variant;
    public final ResultRegistry registry;
    public final String key;
    public final ResultContract contract;

    public ResultLauncher(ResultRegistry resultRegistry, String str, ResultContract contract, int variant) {
        this.variant = variant;
        this.registry = resultRegistry;
        this.key = str;
        this.contract = contract;
    }

    @Override
    public final void launch(Object input) {
        ResultRegistry resultRegistry = this.registry;
        LinkedHashMap linkedHashMap = resultRegistry.keyToRequestCode;
        String str = this.key;
        Object obj = linkedHashMap.get(str);
        ResultContract resultContract = this.contract;
        // A missing request code means the key is not in keyToRequestCode, and launch throws
        // IllegalStateException.
        if (obj != null) {
            int intValue = ((Number)obj).intValue();
            ArrayList arrayList = resultRegistry.launchedKeys;
            arrayList.add(str);
            // The key is added before onLaunch and taken out again if it throws, so a failed
            // launch does not stay listed in launchedKeys; the exception is rethrown.
            try {resultRegistry.onLaunch(intValue, resultContract, input);return;} catch (Exception e) {arrayList.remove(str);throw e;}
        }   throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + resultContract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
    }

    public final void unregister() {
        // Both variants call unregister with the same key.
        switch (this.variant) {
            case 0: {
                ResultRegistry resultRegistry = this.registry;
                resultRegistry.unregister(this.key);
                return;
            }
            default: {
                ResultRegistry resultRegistry = this.registry;
                resultRegistry.unregister(this.key);
                return;
            }
        }
    }
}
