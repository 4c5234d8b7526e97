/*
 * Handles a click on one of the dashboard's multi-screen choices. variant picks the activity to
 * open and the minimum position that allows it. When position is above that minimum, the listener
 * starts the activity with the extra "key" set to "Dialogue" and then dismisses the fragment's
 * loadingDialog. Otherwise it shows a short toast with the text that
 * MainDashboardFragment.getSubscriptionScreenText returns for that position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galvilix.player.Activities.MultiScreenActivity;
import com.galvilix.player.Activities.MultiScreenFiveActivity;
import com.galvilix.player.Activities.MultiScreenFourActivity;
import com.galvilix.player.Activities.MultiScreenOneActivity;
import com.galvilix.player.Activities.MultiScreenThreeActivity;
import com.galvilix.player.Activities.MultiScreenTwoActivity;
import com.galvilix.player.Fragments.MainDashboardFragment;

public final class MultiScreenClickListener implements View.OnClickListener {
    /**
     * Compared against each variant's threshold in onClick and passed to getSubscriptionScreenText
     * when the toast is shown.
     */
    public final int position;
    public final MainDashboardFragment fragment;
    /**
     * Values 0 to 4 select MultiScreenActivity and MultiScreenOne to Four; any other value,
     * negative ones included, selects MultiScreenFiveActivity.
     */
    public final int variant;
    public MultiScreenClickListener(MainDashboardFragment fragment, int clickPos, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.position = clickPos;
    }
    @Override
    public final void onClick(View view) {
        // Thresholds by variant: 0 and 1 need position above 3, 2 and 3 above 2, and 4 and all
        // others above 1. Example: variant 2 with position 3 opens MultiScreenTwoActivity, while
        // position 2 shows the toast.
        switch (variant) {
            case 0:
                if (position > 3) {
                    Intent dialogA = new Intent(fragment.requireActivity(), MultiScreenActivity.class);
                    dialogA.putExtra("key", "Dialogue");
                    fragment.startActivity(dialogA);
                    // Dismissed only after startActivity returns, so loadingDialog must be
                    // non-null whenever a screen opens.
                    fragment.loadingDialog.dismiss();
                    break;
                }
                // requireContext throws if the fragment is no longer attached when the click
                // arrives.
                Toast.makeText(fragment.requireContext(), MainDashboardFragment.getSubscriptionScreenText(fragment, position), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                if (position > 3) {
                    Intent dialogB = new Intent(fragment.requireActivity(), MultiScreenOneActivity.class);
                    dialogB.putExtra("key", "Dialogue");
                    fragment.startActivity(dialogB);
                    fragment.loadingDialog.dismiss();
                    break;
                }
                Toast.makeText(fragment.requireContext(), MainDashboardFragment.getSubscriptionScreenText(fragment, position), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                if (position > 2) {
                    Intent dialogC = new Intent(fragment.requireActivity(), MultiScreenTwoActivity.class);
                    dialogC.putExtra("key", "Dialogue");
                    fragment.startActivity(dialogC);
                    fragment.loadingDialog.dismiss();
                    break;
                }
                Toast.makeText(fragment.requireContext(), MainDashboardFragment.getSubscriptionScreenText(fragment, position), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                if (position > 2) {
                    Intent dialogD = new Intent(fragment.requireActivity(), MultiScreenThreeActivity.class);
                    dialogD.putExtra("key", "Dialogue");
                    fragment.startActivity(dialogD);
                    fragment.loadingDialog.dismiss();
                    break;
                }
                Toast.makeText(fragment.requireContext(), MainDashboardFragment.getSubscriptionScreenText(fragment, position), Toast.LENGTH_SHORT).show();
                break;
            case 4:
                if (position > 1) {
                    Intent dialogE = new Intent(fragment.requireActivity(), MultiScreenFourActivity.class);
                    dialogE.putExtra("key", "Dialogue");
                    fragment.startActivity(dialogE);
                    fragment.loadingDialog.dismiss();
                    break;
                }
                Toast.makeText(fragment.requireContext(), MainDashboardFragment.getSubscriptionScreenText(fragment, position), Toast.LENGTH_SHORT).show();
                break;
            default:
                if (position > 1) {
                    Intent dialogF = new Intent(fragment.requireActivity(), MultiScreenFiveActivity.class);
                    dialogF.putExtra("key", "Dialogue");
                    fragment.startActivity(dialogF);
                    fragment.loadingDialog.dismiss();
                    break;
                }
                Toast.makeText(fragment.requireContext(), MainDashboardFragment.getSubscriptionScreenText(fragment, position), Toast.LENGTH_SHORT).show();
        }
    }
}
