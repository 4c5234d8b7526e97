/*
 * Forwards page selections to a CircleIndicator and ignores scroll and scroll-state events.
 */
package unnamed;

import me.relex.circleindicator.CircleIndicator;

public final class IndicatorPageListener implements OnPageChangeListener {
    public final CircleIndicator indicator;

    public IndicatorPageListener(CircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset) {
    }

    @Override
    public final void onPageSelected(int position) {
        CircleIndicator indicator = this.indicator;
        // Calls a(position) only when indicator.o has a non-null adapter whose c() is above zero,
        // so a missing adapter leaves the indicator unchanged.
        if (indicator.o.getAdapter() != null && indicator.o.getAdapter().c() > 0) {
            indicator.a(position);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
