/*
 * Applies an animated alpha value to one of the three icons in a SecondsView, with the icon and
 * direction picked by the mode given at construction. Modes 0 and 1 fade icon_2 or icon_3 out as
 * the value rises, and modes 2 and 3 fade icon_1 or icon_2 in. Any other mode sets icon_3 to the
 * value and icon_1 to the complement of icon_3's previous alpha.
 */
package unnamed;

import com.galvilix.player.CustomPlayerUI.dtpv.youtube.views.SecondsView;
import com.galvilix.player.R;

public final class IconAlphaConsumer implements ValueConsumer {
    public final int mode;
    public final SecondsView view;

    public IconAlphaConsumer(SecondsView view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        float alpha;
        switch (this.mode) {
            case 0:
                alpha = ((Float) obj).floatValue();
                this.view.findViewById(R.id.icon_2).setAlpha(1.0f - alpha);
                return;
            case 1:
                alpha = ((Float) obj).floatValue();
                this.view.findViewById(R.id.icon_3).setAlpha(1.0f - alpha);
                return;
            case 2:
                alpha = ((Float) obj).floatValue();
                this.view.findViewById(R.id.icon_1).setAlpha(alpha);
                return;
            case 3:
                alpha = ((Float) obj).floatValue();
                this.view.findViewById(R.id.icon_2).setAlpha(alpha);
                return;
            default:
                alpha = ((Float) obj).floatValue();
                SecondsView secondsView = this.view;
                // icon_1 is set from icon_3 before icon_3 changes: with icon_3 at 0.8 and a value
                // of 0.3, icon_1 becomes 0.2 and icon_3 becomes 0.3.
                secondsView.findViewById(R.id.icon_1).setAlpha(1.0f - secondsView.findViewById(R.id.icon_3).getAlpha());
                secondsView.findViewById(R.id.icon_3).setAlpha(alpha);
                return;
        }
    }
}
