package unnamed;

import com.galvilix.player.CustomPlayerUI.dtpv.youtube.views.SecondsView;
import com.galvilix.player.R;

/**
 * The start and end actions of the five SecondsView steps; kind picks one. The even kinds 4, 6, 8,
 * 0 and 2 set the icons' alphas before steps one to five, and the odd kinds 5, 7, 9, 1 and 3 start
 * the following step, the last one starting the first again.
 */
public final class ViewAnimatorFactory implements Runnable {
    public final SecondsView view;
    public final int kind;

    public ViewAnimatorFactory(SecondsView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        SecondsView view = this.view;
        // The end kinds chain the steps: 5 starts the second, 7 the third, 9 the fourth and 1 the
        // fifth. 3 starts the first again, so the steps loop.
        switch (kind) {
            case 4:
                // The first step begins with all three icons hidden.
                setAlphas(0f, 0f, 0f);
                return;
            case 5:
                view.secondAnimator.start();
                return;
            case 6:
                setAlphas(1f, 0f, 0f);
                return;
            case 7:
                view.thirdAnimator.start();
                return;
            case 8:
                setAlphas(1f, 1f, 0f);
                return;
            case 9:
                view.fourthAnimator.start();
                return;
            case 0:
                setAlphas(0f, 1f, 1f);
                return;
            case 1:
                view.fifthAnimator.start();
                return;
            case 2:
                setAlphas(0f, 0f, 1f);
                return;
            // Kind 3 lands here, and so does any unlisted kind.
            default:
                view.firstAnimator.start();
        }
    }

    /**
     * Alphas apply to icon_1, icon_2 and icon_3 in order; 0 hides an icon, 1 shows it fully.
     */
    private void setAlphas(float first, float second, float third) {
        view.findViewById(R.id.icon_1).setAlpha(first);
        view.findViewById(R.id.icon_2).setAlpha(second);
        view.findViewById(R.id.icon_3).setAlpha(third);
    }
}
