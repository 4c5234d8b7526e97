/*
 * Click handler for a multi-screen player screen whose action code, fixed at construction, picks
 * one of three behaviors. Codes 0 to 5 launch a layout activity, finish this one and dismiss its
 * screen selector dialog; code 6 opens that dialog. Codes 7, 8 and every other value choose which
 * of three players is heard: the chosen one goes to full volume, or is reloaded when absent, the
 * other two are muted, and the matching video box is focused on TV or highlighted by background
 * elsewhere. The handler reads and changes the activity's public fields directly.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.galvilix.player.Activities.MultiScreenActivity;
import com.galvilix.player.Activities.MultiScreenFiveActivity;
import com.galvilix.player.Activities.MultiScreenFourActivity;
import com.galvilix.player.Activities.MultiScreenOneActivity;
import com.galvilix.player.Activities.MultiScreenThreeActivity;
import com.galvilix.player.Activities.MultiScreenTwoActivity;
import com.galvilix.player.R;

public final class MultiScreenTwoClickListener implements View.OnClickListener {
	/**
	 * Branch selector for onClick; values outside 0 to 8 behave like the default branch.
	 */
	public final int action;
	public final MultiScreenTwoActivity activity;

	public MultiScreenTwoClickListener(MultiScreenTwoActivity activity, int action) {
	   this.action = action;
	   this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
	   // Cases 0 to 5 replace this activity with another layout, passing "Dialogue" under "key".
	   switch (action) {
		   case 0:   {
                  MultiScreenTwoActivity activity = this.activity;
                  Intent intent = new Intent(activity, MultiScreenActivity.class);
                  intent.putExtra("key", "Dialogue");
                  activity.startActivity(intent);
                  activity.finish();
                  // Dismissed so the selector dialog does not stay attached to the finishing
                  // activity's window.
                  activity.screenSelectorDialog.dismiss();
            	  return;
		   }
		   case 1: {
	            MultiScreenTwoActivity activity = this.activity;
	            Intent intent = new Intent(activity, MultiScreenOneActivity.class);
	            intent.putExtra("key", "Dialogue");
	            activity.startActivity(intent);
	            activity.finish();
	            activity.screenSelectorDialog.dismiss();
	            return;
		   }
		   case 2: {
	            MultiScreenTwoActivity activity = this.activity;
	            // Launches a new instance of this same activity class, so choosing the current
	            // layout still restarts it.
	            Intent intent = new Intent(activity, MultiScreenTwoActivity.class);
	            intent.putExtra("key", "Dialogue");
	            activity.startActivity(intent);
	            activity.finish();
	            activity.screenSelectorDialog.dismiss();
	            return;
		   }
		   case 3: {
	            MultiScreenTwoActivity activity = this.activity;
	            Intent intent = new Intent(activity, MultiScreenThreeActivity.class);
	            intent.putExtra("key", "Dialogue");
	            activity.startActivity(intent);
	            activity.finish();
	            activity.screenSelectorDialog.dismiss();
	            return;
		   }
		   case 4: {
	            MultiScreenTwoActivity activity = this.activity;
	            Intent intent = new Intent(activity, MultiScreenFourActivity.class);
	            intent.putExtra("key", "Dialogue");
	            activity.startActivity(intent);
	            activity.finish();
	            activity.screenSelectorDialog.dismiss();
	            return;
		   }
		   case 5: {
	            MultiScreenTwoActivity activity = this.activity;
	            Intent intent = new Intent(activity, MultiScreenFiveActivity.class);
	            intent.putExtra("key", "Dialogue");
	            // Here finish runs before startActivity, the reverse of the other launch cases;
	            // both still happen within this click.
	            activity.finish();
	            activity.startActivity(intent);
	            activity.screenSelectorDialog.dismiss();
	            return;
		   }
		   case 6: {
	            // Only shows the selector; the launch cases above are what dismiss it.
	            this.activity.screenSelectorDialog.show();
	            return;
		   }
		   case 7: {
	            MultiScreenTwoActivity activity = this.activity;
	            SimpleExoPlayer player1 = activity.player1;
	            if(player1!=null)
	            {
	                // Volume is on ExoPlayer's 0 to 1 scale, so 1f is full and 0f mutes.
	                player1.setVolume(1f);
	            }
	            else
	            {
	            	// With no first player, the activity reloads with source "one"; the other two
	            	// players are still muted below.
	            	MultiScreenTwoActivity.reloadWithSource(activity, "one");
	            }
	            SimpleExoPlayer player3 = activity.player3;
	            if(player3!=null)
	            {
	                player3.setVolume(0f);
	            }
	            SimpleExoPlayer player2 = activity.player2;
	            if(player2!=null)
	            {
	                player2.setVolume(0f);
	            }
	            // On TV the chosen box takes focus instead, and the early return leaves every box
	            // background unchanged.
	            if (AppState.isRunningOnTv) {
	            	activity.videoBoxLayout1.setFocusableInTouchMode(true);
	            	activity.videoBoxLayout1.requestFocus();
	            	return;
	            }
	            // Touch layout: the focused shape marks the chosen box, and the checkbox selector
	            // goes back on the other two.
	            activity.videoBoxLayout1.setBackground(activity.getResources().getDrawable(R.drawable.shape_checkbox_focused));
	            activity.videoBoxLayout3.setBackground(activity.getResources().getDrawable(R.drawable.selector_checkbox));
	            activity.videoBoxLayout2.setBackground(activity.getResources().getDrawable(R.drawable.selector_checkbox));
	            return;
		   }
		   case 8: {
	            MultiScreenTwoActivity activity = this.activity;
	            // Selects player3, which pairs with source "two" and videoBoxLayout3.
	            SimpleExoPlayer player1 = activity.player1;
	            if(player1!=null)
	            {
	                player1.setVolume(0f);
	            }
	            SimpleExoPlayer player3 = activity.player3;
	            if(player3!=null)
	            {
	                player3.setVolume(1f);
	            }
	            else
	            {
	            	MultiScreenTwoActivity.reloadWithSource(activity, "two");
	            }
	            SimpleExoPlayer player2 = activity.player2;
	            if(player2!=null)
	            {
	                player2.setVolume(0f);
	            }
	            if (AppState.isRunningOnTv) {
	            	activity.videoBoxLayout3.setFocusableInTouchMode(true);
	            	activity.videoBoxLayout3.requestFocus();
	            	return;
	            }
	            activity.videoBoxLayout1.setBackground(activity.getResources().getDrawable(R.drawable.selector_checkbox));
	            activity.videoBoxLayout3.setBackground(activity.getResources().getDrawable(R.drawable.shape_checkbox_focused));
	            activity.videoBoxLayout2.setBackground(activity.getResources().getDrawable(R.drawable.selector_checkbox));
	            return;
		   }
		   default:{
	            // Reached for action 9 and above and for negatives too; selects player2, reloaded
	            // as source "three", and videoBoxLayout2.
	            MultiScreenTwoActivity activity = this.activity;
	            SimpleExoPlayer player1 = activity.player1;
	            if(player1!=null)
	            {
	                player1.setVolume(0f);
	            }
	            SimpleExoPlayer player3 = activity.player3;
	            if(player3!=null)
	            {
	                player3.setVolume(0f);
	            }
	            SimpleExoPlayer player2 = activity.player2;
	            if(player2!=null)
	            {
	                player2.setVolume(1f);
	            }
	            else
	            {
	            	MultiScreenTwoActivity.reloadWithSource(activity, "three");
	            }
	            if (AppState.isRunningOnTv) {
	            	activity.videoBoxLayout2.setFocusableInTouchMode(true);
	            	activity.videoBoxLayout2.requestFocus();
	            	return;
	            }
	            activity.videoBoxLayout1.setBackground(activity.getResources().getDrawable(R.drawable.selector_checkbox));
	            activity.videoBoxLayout3.setBackground(activity.getResources().getDrawable(R.drawable.selector_checkbox));
	            activity.videoBoxLayout2.setBackground(activity.getResources().getDrawable(R.drawable.shape_checkbox_focused));
	            return;
		   }
	   }
	}
}
