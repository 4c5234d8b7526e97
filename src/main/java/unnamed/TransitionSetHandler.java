/*
 * Adapts transition objects, passed as plain Object, to the TransitionImpl operations: adding and
 * swapping target views, merging up to three transitions into sets, cloning, wrapping, epicenters
 * and listeners. The methods that change targets walk a TransitionSet's children recursively and
 * act only on leaf transitions. As a result, targets given for a whole set reach each leaf.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TransitionSetHandler extends TransitionImpl {
    @Override // unnamed.TransitionImpl
    public final void addTarget(View view, Object obj) {
        ((TransitionBase) obj).addTarget(view);
    }

    @Override // unnamed.TransitionImpl
    public final void addTargets(Object obj, ArrayList arrayList) {
        // Adds each given view as a target of every leaf that has no target ids and no target
        // views yet; a null transition does nothing.
        TransitionBase transitionBase = (TransitionBase) obj;
        if (transitionBase == null) {
            return;
        }
        boolean z = transitionBase instanceof TransitionSet;
        int i = 0;
        if (z) {
            TransitionSet transitionSet = (TransitionSet) transitionBase;
            int size = transitionSet.mTransitions.size();
            while (i < size) {
                Object child = null;
                // A child index out of range becomes null, and the recursive call then returns at
                // once.
                if (i >= 0) {
                    child = i < transitionSet.mTransitions.size() ? (TransitionBase) transitionSet.mTransitions.get(i) : null;
                }
                addTargets(child, arrayList);
                i++;
            }
            return;
        }
        // Leaves that already name their own targets keep them, so explicit targeting is never
        // widened.
        if (!TransitionImpl.isNullOrEmpty(transitionBase.targetIds) || !TransitionImpl.isNullOrEmpty(transitionBase.targetViews)) {
            return;
        }
        int size2 = arrayList.size();
        while (i < size2) {
            transitionBase.addTarget((View) arrayList.get(i));
            i++;
        }
    }

    @Override // unnamed.TransitionImpl
    public final void beginDelayedTransition(ViewGroup viewGroup, Object obj) {
        TransitionManager.beginDelayedTransition(viewGroup, (TransitionBase) obj);
    }

    @Override // unnamed.TransitionImpl
    public final boolean canHandle(Object obj) {
        return obj instanceof TransitionBase;
    }

    @Override // unnamed.TransitionImpl
    public final Object cloneTransition(Object obj) {
        if (obj != null) {
            return ((TransitionBase) obj).clone();
        }
        return null;
    }

    @Override // unnamed.TransitionImpl
    public final Object mergeTransitions(Object obj, Object obj2, Object obj3) {
        TransitionBase transitionBase = (TransitionBase) obj;
        TransitionBase transitionBase2 = (TransitionBase) obj2;
        TransitionBase transitionBase3 = (TransitionBase) obj3;
        // If both of the first two are present, they go into a new set with ordering mode 1. If
        // only the second is present, it is used alone, and if only the first is present, it stays
        // as it is.
        if (transitionBase != null && transitionBase2 != null) {
            TransitionSet transitionSet2 = new TransitionSet();
            transitionSet2.addTransition(transitionBase);
            transitionSet2.addTransition(transitionBase2);
            transitionSet2.setOrdering(1);
            transitionBase = transitionSet2;
        } else if (transitionBase == null) {
            transitionBase = transitionBase2;
        }
        // A third transition is put in a new set with the first step's result, if any; e.g. first
        // and third only give a set of those two. With no third transition the result may be null.
        if (transitionBase3 != null) {
            TransitionSet transitionSet3 = new TransitionSet();
            if (transitionBase != null) {
                transitionSet3.addTransition(transitionBase);
            }
            transitionSet3.addTransition(transitionBase3);
            return transitionSet3;
        }
        return transitionBase;
    }

    @Override // unnamed.TransitionImpl
    public final Object mergeTransitionsTogether(Object obj, Object obj2) {
        // The first transition is optional; the second is always added to the new set.
        TransitionSet transitionSet = new TransitionSet();
        if (obj != null) {
            transitionSet.addTransition((TransitionBase) obj);
        }
        transitionSet.addTransition((TransitionBase) obj2);
        return transitionSet;
    }

    @Override // unnamed.TransitionImpl
    public final void addListener(Object obj, View view, ArrayList arrayList) {
        ((TransitionBase) obj).addListener(new ViewTargetListener(view, arrayList));
    }

    @Override // unnamed.TransitionImpl
    public final void addSharedElementListener(Object obj, Object obj2, ArrayList arrayList, Object obj3, ArrayList arrayList2) {
        ((TransitionBase) obj).addListener(new SharedElementListener(this, obj2, arrayList, obj3, arrayList2));
    }

    @Override // unnamed.TransitionImpl
    public final void setEpicenterFromView(View view, Object obj) {
        // A null view leaves the epicenter unchanged; the screen bounds are read now, so the
        // callback keeps this snapshot if the view later moves.
        if (view != null) {
            Rect rect = new Rect();
            TransitionImpl.getBoundsOnScreen(rect, view);
            ((TransitionBase) obj).setEpicenterCallback(new EpicenterCallback(rect));
        }
    }

    @Override // unnamed.TransitionImpl
    public final void setEpicenterRect(Object obj, Rect rect) {
        ((TransitionBase) obj).setEpicenterCallback(new EpicenterCallback(rect));
    }

    @Override // unnamed.TransitionImpl
    public final void scheduleHideView(Object obj, View view, ArrayList arrayList) {
        // Replaces the set's own target views with the captured targets of each listed view plus
        // view, appends view to the caller's list, then adds that list to the set's untargeted
        // leaves.
        TransitionSet transitionSet = (TransitionSet) obj;
        ArrayList arrayList2 = transitionSet.targetViews;
        arrayList2.clear();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TransitionImpl.captureTarget((View) arrayList.get(i), arrayList2);
        }
        arrayList2.add(view);
        arrayList.add(view);
        addTargets(transitionSet, arrayList);
    }

    @Override // unnamed.TransitionImpl
    public final void scheduleRemoveTargets(Object obj, ArrayList arrayList, ArrayList arrayList2) {
        TransitionSet transitionSet = (TransitionSet) obj;
        // The set's own targets become exactly the new list before its leaves are swapped; a null
        // set is ignored.
        if (transitionSet != null) {
            ArrayList arrayList3 = transitionSet.targetViews;
            arrayList3.clear();
            arrayList3.addAll(arrayList2);
            resetTargets(transitionSet, arrayList, arrayList2);
        }
    }

    @Override // unnamed.TransitionImpl
    public final Object copyTransition(Object obj) {
        if (obj == null) {
            return null;
        }
        // Wraps a single transition in a new set; null gives null.
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition((TransitionBase) obj);
        return transitionSet;
    }

    public final void resetTargets(Object obj, ArrayList arrayList, ArrayList arrayList2) {
        // Swaps targets only on leaves with no target ids whose target views match the old list in
        // size and contents; e.g. old [a, b] and new [c] turn a leaf targeting [b, a] into one
        // targeting [c].
        TransitionBase transitionBase = (TransitionBase) obj;
        boolean z = transitionBase instanceof TransitionSet;
        int i = 0;
        if (z) {
            TransitionSet transitionSet2 = (TransitionSet) transitionBase;
            int size = transitionSet2.mTransitions.size();
            for (int i2 = 0; i2 < size; i2++) {
                TransitionBase child = null;
                if (i2 >= 0) {
                    child = i2 < transitionSet2.mTransitions.size() ? (TransitionBase) transitionSet2.mTransitions.get(i2) : null;
                }
                resetTargets(child, arrayList, arrayList2);
            }
            return;
        }
        if (TransitionImpl.isNullOrEmpty(transitionBase.targetIds)) {
            ArrayList arrayList3 = transitionBase.targetViews;
            if (arrayList3.size() == arrayList.size() && arrayList3.containsAll(arrayList)) {
                // A null new list adds nothing, so the old targets are simply removed.
                int size2 = arrayList2 == null ? 0 : arrayList2.size();
                while (i < size2) {
                    transitionBase.addTarget((View) arrayList2.get(i));
                    i++;
                }
                for (int size3 = arrayList.size() - 1; size3 >= 0; size3--) {
                    transitionBase.removeTarget((View) arrayList.get(size3));
                }
            }
        }
    }
}
