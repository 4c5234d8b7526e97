package unnamed;

import com.galvilix.player.Adapter.FeedbackReasonsAdapter;
import com.galvilix.player.GetterSetter.FeedbackReason;

/**
 * A screen with a "report a problem" dialog: it is told the reason picked in the reason list,
 * which the reasons adapter reports as a click.
 */
public interface FeedbackHandler extends FeedbackReasonsAdapter.OnReasonClick {

    void onReasonSelected(FeedbackReason reason);

    @Override
    default void OnReasonClick(FeedbackReason reason) {
        onReasonSelected(reason);
    }
}
