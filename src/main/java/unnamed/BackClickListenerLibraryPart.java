package unnamed;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

/**
 * Holds the library-internal roles R8 merged into BackClickListener (a click relayed to another
 * view, ExoPlayer's StyledPlayerControlView click); the real jars serve them, so it is kept out of the build.
 */
public final class BackClickListenerLibraryPart implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BackClickListenerLibraryPart(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        // Only kinds 4 and 16 act. Any other kind ignores the click.
        switch (kind) {
            // performClick runs the relay target's own click listener, as if that view had been
            // tapped.
            case 4:
                ((ClickRelay) target).targetView.performClick();
                return;
            case 16:
                // The target must be a StyledPlayerControlView, or the cast throws.
                StyledPlayerControlView.b((StyledPlayerControlView) target, view);
                return;
        }
    }
}
