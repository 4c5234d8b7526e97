/*
 * Runnable with two jobs selected by mode against one RecyclerView. Mode 0 checks the view's flags
 * and either requests layout, records a deferred flag or calls p(). Any other mode starts the item
 * animator's pending animations in phases: removals now, moves and changes after the removal
 * duration, and additions after those. Only the second path reaches the final reset of s0.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class RecyclerRunnable implements Runnable {
	public final int mode;
	public final RecyclerView recyclerView;

	public RecyclerRunnable(RecyclerView recyclerView, int mode) {
		this.mode = mode;
		this.recyclerView = recyclerView;
	}

	@Override
	public final void run() {
		RecyclerView recyclerView = this.recyclerView;
		switch (this.mode) {
		case 0: {
			// Does nothing unless z is set and no layout is already requested. Every exit from
			// this case returns early, so s0 is left unchanged here.
			if (recyclerView.z && !recyclerView.isLayoutRequested()) {
				if (!recyclerView.x) {
					recyclerView.requestLayout();
					return;
				}
				if (recyclerView.C) {
					recyclerView.B = true;
					return;
				}
				recyclerView.p();
				return;
			}
			return;
		}
		default: {
			androidx.recyclerview.widget.d itemAnimator = recyclerView.R;
			// With no item animator there is nothing to run, but breaking out still clears s0
			// below.
			if (itemAnimator == null) break;
			ListItemAnimator animator = (ListItemAnimator)itemAnimator;
			ArrayList removals = animator.pendingRemovals;
			boolean removalsEmpty = removals.isEmpty();
			ArrayList moves = animator.pendingMoves;
			boolean movesEmpty = moves.isEmpty();
			ArrayList changes = animator.pendingChanges;
			boolean changesEmpty = changes.isEmpty();
			ArrayList additions = animator.pendingAdditions;
			boolean additionsEmpty = additions.isEmpty();
			// The four emptiness flags are taken before any list is cleared, so the delays below
			// reflect what was pending on entry.
			if (removalsEmpty && movesEmpty && additionsEmpty && changesEmpty) break;
			long removeDuration = animator.d;
			Iterator iterator = removals.iterator();
			while (iterator.hasNext()) {
				androidx.recyclerview.widget.g holder = (androidx.recyclerview.widget.g)iterator.next();
				View view = holder.itemView;
				ViewPropertyAnimator viewPropertyAnimator = view.animate();
				animator.removeAnimations.add(holder);
				// Removals start immediately, fading alpha to 0 over duration d; each holder is
				// added to removeAnimations first so the listener can find it when the fade ends.
				viewPropertyAnimator.setDuration(removeDuration).alpha(0.0f).setListener(new RemovalAnimatorListener(animator, holder, viewPropertyAnimator, view)).start();
			}
			removals.clear();
			if (!movesEmpty) {
				// The pending list is copied into its own batch before being cleared, so the
				// runner keeps its items while the pending list can refill.
				ArrayList movesBatch = new ArrayList();
				movesBatch.addAll(moves);
				animator.moveBatches.add(movesBatch);
				moves.clear();
				PendingAnimationRunner moveRunner = new PendingAnimationRunner(animator, movesBatch, 0);
				// Moves wait for the removal fades only when removals were pending; otherwise they
				// start at once. Changes below follow the same rule.
				if (!removalsEmpty) {
					View view = ((MoveInfo)movesBatch.get((int)0)).holder.itemView;
					WeakHashMap weakHashMap = ViewCompatState.animatorMap;
					view.postOnAnimationDelayed((Runnable)moveRunner, removeDuration);
				} else {
					moveRunner.run();
				}
			}
			if (!changesEmpty) {
				ArrayList changesBatch = new ArrayList();
				changesBatch.addAll(changes);
				animator.changeBatches.add(changesBatch);
				changes.clear();
				PendingAnimationRunner changeRunner = new PendingAnimationRunner(animator, changesBatch, 1);
				if (!removalsEmpty) {
					View view = ((ChangeInfo)changesBatch.get((int)0)).oldHolder.itemView;
					WeakHashMap weakHashMap = ViewCompatState.animatorMap;
					view.postOnAnimationDelayed((Runnable)changeRunner, removeDuration);
				} else {
					changeRunner.run();
				}
			}
			if (additionsEmpty) break;
			ArrayList additionsBatch = new ArrayList();
			additionsBatch.addAll(additions);
			animator.additionBatches.add(additionsBatch);
			additions.clear();
			PendingAnimationRunner additionRunner = new PendingAnimationRunner(animator, additionsBatch, 2);
			if (!removalsEmpty || !movesEmpty || !changesEmpty) {
				// Additions wait for removals plus the longer of move and change. For example,
				// with d = 120, e = 250 and no changes, the delay is 120 + max(250, 0) = 370.
				long removeDelay = removalsEmpty ? 0L : removeDuration;
				long moveDelay = movesEmpty ? 0L : animator.e;
				long changeDelay = changesEmpty ? 0L : animator.f;
				View view = ((androidx.recyclerview.widget.g) additionsBatch.get(0)).itemView;
				WeakHashMap weakHashMap = ViewCompatState.animatorMap;
				view.postOnAnimationDelayed((Runnable)additionRunner, removeDelay + Math.max(moveDelay, changeDelay));
				break;
			}
			additionRunner.run();
			break;
		}
		}
		recyclerView.s0 = false;
	}
}
