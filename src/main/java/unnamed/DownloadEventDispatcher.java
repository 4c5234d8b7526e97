/*
 * Sends each download lifecycle callback it receives into the state kept by one shared
 * DownloadRegistry. Every callback runs under registry.lock and follows the same path. Most first
 * post a task to registry.mainHandler. Then each walks every weakly held listener set in
 * registry.listeners, dropping references whose listener has been collected and handing each live
 * listener its event, and updates registry.groupInfo for the download's group. All but
 * onDownloadBlockUpdated finally look up the observer list kept for the download's id. The
 * callbacks differ mainly in which task class they build and in the integer codes they pass along.
 */
package unnamed;

import com.tonyodev.fetch2.database.DownloadInfo;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds no state of its own beyond the registry reference; each callback reads and prunes the
 * registry's collections, so dispatchers built on the same registry all act on the same listener
 * sets and group data.
 */
public final class DownloadEventDispatcher implements DownloadListener {
    /**
     * Shared registry whose lock guards every dispatch, whose two handlers receive the posted
     * tasks, and whose listener maps, group data and observer map are read and pruned here; it
     * must be non-null, since every callback dereferences it first.
     */
    public final DownloadRegistry registry;

    public DownloadEventDispatcher(DownloadRegistry registry) {
        this.registry = registry;
    }

    /**
     * Handles a completed download: a QueueDrainTask with code 2 goes to the main handler, a
     * ListenerEventTask with code 3 goes to each live listener, and 13 is passed to the group
     * update. The callbacks below repeat this skeleton with their own codes and tasks, so a change
     * to the flow has to be made in each copy.
     */
    @Override
    public final void onCompleted(Download download) {
        // Holding registry.lock for the whole dispatch keeps the listener walk, the pruning and
        // the group update together with respect to any other code that synchronizes on the same
        // lock.
        synchronized (registry.lock) {
            // Posted before any listener task from this call, carrying this dispatcher, the
            // download and the code.
            registry.mainHandler.post(new QueueDrainTask(this, download, 2));
            // Each value in registry.listeners is a set of WeakReference objects; a listener
            // present in more than one set gets one task per set, since nothing here removes
            // duplicates across sets.
            for (Set set : (Collection<Set>) registry.listeners.values()) {
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    // get() returns null once the referenced listener has been garbage collected,
                    // which is why each entry is checked before use.
                    DownloadListener listener = (DownloadListener) ((WeakReference) iterator.next()).get();
                    if (listener == null) {
                        // Removing through the iterator prunes the dead reference without breaking
                        // the walk; calling set.remove inside this loop would make the standard
                        // java.util sets throw ConcurrentModificationException on the next step.
                        iterator.remove();
                        continue;
                    }
                    // The listener is not called directly under registry.lock; it gets a
                    // ListenerEventTask posted to listenerHandler, and its code runs when that
                    // handler executes the task.
                    registry.listenerHandler.post(new ListenerEventTask(listener, download, 3));
                }
            }
            // The group update takes one of two forms. With group listeners registered,
            // replaceInGroup is called here and the group listener sets are then walked. With
            // none, postReplaceInGroup is used and no walk is needed.
            if (!registry.groupListeners.isEmpty()) {
                int group = download.getGroup();
                // The group id is read once and passed, together with the download and code 13, to
                // replaceInGroup before the group listener sets are walked.
                registry.groupInfo.replaceInGroup(group, download, 13);
                // Walks each group listener set, pruning cleared references as they are met.
                for (Set set : (Collection<Set>) registry.groupListeners.values()) {
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (((WeakReference) iterator.next()).get() != null) {
                            throw new ClassCastException();
                        }
                        // Only reached for a cleared reference, which is dropped from its set in
                        // place through the iterator.
                        iterator.remove();
                    }
                }
            } else {
                // With no group listeners, the same group, download and code go to
                // postReplaceInGroup instead of replaceInGroup.
                registry.groupInfo.postReplaceInGroup(download.getGroup(), download, 13);
            }
            // Looks up the observer list kept under this download's id; a null result skips the
            // walk entirely.
            List list = (List) registry.downloadObservers.get(download.getId());
            if (list != null) {
                for (WeakReference reference : (List<WeakReference>) list) {
                    if (reference.get() != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }

    /**
     * Same flow as onCompleted, with QueueDrainTask code 3 and group code 8. Instead of a generic
     * event task, each live listener gets an ErrorEventTask carrying both the ErrorResponse and
     * the exception, neither of which is null-checked here.
     */
    @Override
    public final void onError(Download download, ErrorResponse errorResponse, Exception exception) {
        synchronized (registry.lock) {
            registry.mainHandler.post(new QueueDrainTask(this, download, 3));
            for (Set set : (Collection<Set>) registry.listeners.values()) {
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = (DownloadListener) ((WeakReference) iterator.next()).get();
                    if (listener == null) {
                        iterator.remove();
                        continue;
                    }
                    registry.listenerHandler.post(new ErrorEventTask(listener, download, errorResponse, exception));
                }
            }
            if (!registry.groupListeners.isEmpty()) {
                int group = download.getGroup();
                registry.groupInfo.replaceInGroup(group, download, 8);
                for (Set set : (Collection<Set>) registry.groupListeners.values()) {
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (((WeakReference) iterator.next()).get() != null) {
                            throw new ClassCastException();
                        }
                        iterator.remove();
                    }
                }
            } else {
                registry.groupInfo.postReplaceInGroup(download.getGroup(), download, 8);
            }
            List list = (List) registry.downloadObservers.get(download.getId());
            if (list != null) {
                for (WeakReference reference : (List<WeakReference>) list) {
                    if (reference.get() != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }

    /**
     * Same flow as onCompleted, with QueueDrainTask code 1, ListenerEventTask code 2 and group
     * code 7.
     */
    @Override
    public final void onStarted(Download download) {
        synchronized (registry.lock) {
            registry.mainHandler.post(new QueueDrainTask(this, download, 1));
            for (Set set : (Collection<Set>) registry.listeners.values()) {
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = (DownloadListener) ((WeakReference) iterator.next()).get();
                    if (listener == null) {
                        iterator.remove();
                        continue;
                    }
                    registry.listenerHandler.post(new ListenerEventTask(listener, download, 2));
                }
            }
            if (!registry.groupListeners.isEmpty()) {
                int group = download.getGroup();
                registry.groupInfo.replaceInGroup(group, download, 7);
                for (Set set : (Collection<Set>) registry.groupListeners.values()) {
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (((WeakReference) iterator.next()).get() != null) {
                            throw new ClassCastException();
                        }
                        iterator.remove();
                    }
                }
            } else {
                registry.groupInfo.postReplaceInGroup(download.getGroup(), download, 7);
            }
            List list = (List) registry.downloadObservers.get(download.getId());
            if (list != null) {
                for (WeakReference reference : (List<WeakReference>) list) {
                    if (reference.get() != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }

    /**
     * Same flow as onCompleted, with QueueDrainTask code 7, ListenerEventTask code 6 and group
     * code 10.
     */
    @Override
    public final void onCancelled(Download download) {
        synchronized (registry.lock) {
            registry.mainHandler.post(new QueueDrainTask(this, download, 7));
            for (Set set : (Collection<Set>) registry.listeners.values()) {
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = (DownloadListener) ((WeakReference) iterator.next()).get();
                    if (listener == null) {
                        iterator.remove();
                        continue;
                    }
                    registry.listenerHandler.post(new ListenerEventTask(listener, download, 6));
                }
            }
            if (!registry.groupListeners.isEmpty()) {
                int group = download.getGroup();
                registry.groupInfo.replaceInGroup(group, download, 10);
                for (Set set : (Collection<Set>) registry.groupListeners.values()) {
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (((WeakReference) iterator.next()).get() != null) {
                            throw new ClassCastException();
                        }
                        iterator.remove();
                    }
                }
            } else {
                registry.groupInfo.postReplaceInGroup(download.getGroup(), download, 10);
            }
            List list = (List) registry.downloadObservers.get(download.getId());
            if (list != null) {
                for (WeakReference reference : (List<WeakReference>) list) {
                    if (reference.get() != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }

    /**
     * Same flow for a progress report, but driven by a DownloadInfo, whose getGroup and getId
     * supply the group and the observer key. It uses QueueDrainTask code 5 and group code 6, and
     * each live listener gets a ProgressEventTask.
     */
    @Override
    public final void onProgress(DownloadInfo downloadInfo, long etaInMilliseconds, long totalBlocks) {
        synchronized (registry.lock) {
            registry.mainHandler.post(new QueueDrainTask(this, downloadInfo, 5));
            for (Set set : (Collection<Set>) registry.listeners.values()) {
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = (DownloadListener) ((WeakReference) iterator.next()).get();
                    if (listener == null) {
                        iterator.remove();
                        continue;
                    }
                    // etaInMilliseconds and totalBlocks are forwarded as received, with no range
                    // check here.
                    registry.listenerHandler.post(new ProgressEventTask(listener, downloadInfo, etaInMilliseconds, totalBlocks));
                }
            }
            if (!registry.groupListeners.isEmpty()) {
                int group = downloadInfo.getGroup();
                registry.groupInfo.replaceInGroup(group, downloadInfo, 6);
                for (Set set : (Collection<Set>) registry.groupListeners.values()) {
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (((WeakReference) iterator.next()).get() != null) {
                            throw new ClassCastException();
                        }
                        iterator.remove();
                    }
                }
            } else {
                registry.groupInfo.postReplaceInGroup(downloadInfo.getGroup(), downloadInfo, 6);
            }
            List list = (List) registry.downloadObservers.get(downloadInfo.getId());
            if (list != null) {
                for (WeakReference reference : (List<WeakReference>) list) {
                    if (reference.get() != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }

    /**
     * Same flow as onCompleted except that nothing is posted to the main handler; live listeners
     * get ListenerEventTask code 0 and the group update uses code 2.
     */
    @Override
    public final void onAdded(Download download) {
        synchronized (registry.lock) {
            for (Set set : (Collection<Set>) registry.listeners.values()) {
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = (DownloadListener) ((WeakReference) iterator.next()).get();
                    if (listener == null) {
                        iterator.remove();
                        continue;
                    }
                    registry.listenerHandler.post(new ListenerEventTask(listener, download, 0));
                }
            }
            if (!registry.groupListeners.isEmpty()) {
                int group = download.getGroup();
                registry.groupInfo.replaceInGroup(group, download, 2);
                for (Set set : (Collection<Set>) registry.groupListeners.values()) {
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (((WeakReference) iterator.next()).get() != null) {
                            throw new ClassCastException();
                        }
                        iterator.remove();
                    }
                }
            } else {
                registry.groupInfo.postReplaceInGroup(download.getGroup(), download, 2);
            }
            List list = (List) registry.downloadObservers.get(download.getId());
            if (list != null) {
                for (WeakReference reference : (List<WeakReference>) list) {
                    if (reference.get() != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }

    /**
     * Same flow as onCompleted, with QueueDrainTask code 4, ListenerEventTask code 4 and group
     * code 9.
     */
    @Override
    public final void onPaused(Download download) {
        synchronized (registry.lock) {
            registry.mainHandler.post(new QueueDrainTask(this, download, 4));
            for (Set set : (Collection<Set>) registry.listeners.values()) {
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = (DownloadListener) ((WeakReference) iterator.next()).get();
                    if (listener == null) {
                        iterator.remove();
                        continue;
                    }
                    registry.listenerHandler.post(new ListenerEventTask(listener, download, 4));
                }
            }
            if (!registry.groupListeners.isEmpty()) {
                int group = download.getGroup();
                registry.groupInfo.replaceInGroup(group, download, 9);
                for (Set set : (Collection<Set>) registry.groupListeners.values()) {
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (((WeakReference) iterator.next()).get() != null) {
                            throw new ClassCastException();
                        }
                        iterator.remove();
                    }
                }
            } else {
                registry.groupInfo.postReplaceInGroup(download.getGroup(), download, 9);
            }
            List list = (List) registry.downloadObservers.get(download.getId());
            if (list != null) {
                for (WeakReference reference : (List<WeakReference>) list) {
                    if (reference.get() != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }

    /**
     * Same flow as onCompleted, with QueueDrainTask code 6, ListenerEventTask code 5 and group
     * code 12.
     */
    @Override
    public final void onResumed(Download download) {
        synchronized (registry.lock) {
            registry.mainHandler.post(new QueueDrainTask(this, download, 6));
            for (Set set : (Collection<Set>) registry.listeners.values()) {
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = (DownloadListener) ((WeakReference) iterator.next()).get();
                    if (listener == null) {
                        iterator.remove();
                        continue;
                    }
                    registry.listenerHandler.post(new ListenerEventTask(listener, download, 5));
                }
            }
            if (!registry.groupListeners.isEmpty()) {
                int group = download.getGroup();
                registry.groupInfo.replaceInGroup(group, download, 12);
                for (Set set : (Collection<Set>) registry.groupListeners.values()) {
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (((WeakReference) iterator.next()).get() != null) {
                            throw new ClassCastException();
                        }
                        iterator.remove();
                    }
                }
            } else {
                registry.groupInfo.postReplaceInGroup(download.getGroup(), download, 12);
            }
            List list = (List) registry.downloadObservers.get(download.getId());
            if (list != null) {
                for (WeakReference reference : (List<WeakReference>) list) {
                    if (reference.get() != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }

    /**
     * Same flow for a change to a download's block list, driven by a DownloadInfo. The main
     * handler gets a DownloadRunnable holding the download info and the blocks list instead of a
     * QueueDrainTask. Each live listener gets a BlocksEventTask with the blocks list and the
     * downloadBlocks count, and the group update uses code 4.
     */
    @Override
    public final void onBlocksUpdated(DownloadInfo downloadInfo, List blocks, int downloadBlocks) {
        synchronized (registry.lock) {
            registry.mainHandler.post(new DownloadRunnable(this, downloadInfo, blocks));
            for (Set set : (Collection<Set>) registry.listeners.values()) {
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = (DownloadListener) ((WeakReference) iterator.next()).get();
                    if (listener == null) {
                        iterator.remove();
                        continue;
                    }
                    registry.listenerHandler.post(new BlocksEventTask(listener, downloadInfo, blocks, downloadBlocks));
                }
            }
            if (!registry.groupListeners.isEmpty()) {
                int group = downloadInfo.getGroup();
                registry.groupInfo.replaceInGroup(group, downloadInfo, 4);
                for (Set set : (Collection<Set>) registry.groupListeners.values()) {
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (((WeakReference) iterator.next()).get() != null) {
                            throw new ClassCastException();
                        }
                        iterator.remove();
                    }
                }
            } else {
                registry.groupInfo.postReplaceInGroup(downloadInfo.getGroup(), downloadInfo, 4);
            }
            List list = (List) registry.downloadObservers.get(downloadInfo.getId());
            if (list != null) {
                for (WeakReference reference : (List<WeakReference>) list) {
                    if (reference.get() != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }

    /**
     * Same flow as onCompleted, with QueueDrainTask code 0, ListenerEventTask code 1 and group
     * code 11.
     */
    @Override
    public final void onQueued(Download download) {
        synchronized (registry.lock) {
            registry.mainHandler.post(new QueueDrainTask(this, download, 0));
            for (Set set : (Collection<Set>) registry.listeners.values()) {
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = (DownloadListener) ((WeakReference) iterator.next()).get();
                    if (listener == null) {
                        iterator.remove();
                        continue;
                    }
                    registry.listenerHandler.post(new ListenerEventTask(listener, download, 1));
                }
            }
            if (!registry.groupListeners.isEmpty()) {
                int group = download.getGroup();
                registry.groupInfo.replaceInGroup(group, download, 11);
                for (Set set : (Collection<Set>) registry.groupListeners.values()) {
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (((WeakReference) iterator.next()).get() != null) {
                            throw new ClassCastException();
                        }
                        iterator.remove();
                    }
                }
            } else {
                registry.groupInfo.postReplaceInGroup(download.getGroup(), download, 11);
            }
            List list = (List) registry.downloadObservers.get(download.getId());
            if (list != null) {
                for (WeakReference reference : (List<WeakReference>) list) {
                    if (reference.get() != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }

    /**
     * Same flow without a main-handler task: each live listener gets a RemovedEventTask that
     * carries the removeFromSystem flag as received, and the group update uses code 3.
     */
    @Override
    public final void onRemoved(Download download, boolean removeFromSystem) {
        synchronized (registry.lock) {
            for (Set set : (Collection<Set>) registry.listeners.values()) {
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = (DownloadListener) ((WeakReference) iterator.next()).get();
                    if (listener == null) {
                        iterator.remove();
                        continue;
                    }
                    registry.listenerHandler.post(new RemovedEventTask(listener, download, removeFromSystem));
                }
            }
            if (!registry.groupListeners.isEmpty()) {
                int group = download.getGroup();
                registry.groupInfo.replaceInGroup(group, download, 3);
                for (Set set : (Collection<Set>) registry.groupListeners.values()) {
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (((WeakReference) iterator.next()).get() != null) {
                            throw new ClassCastException();
                        }
                        iterator.remove();
                    }
                }
            } else {
                registry.groupInfo.postReplaceInGroup(download.getGroup(), download, 3);
            }
            List list = (List) registry.downloadObservers.get(download.getId());
            if (list != null) {
                for (WeakReference reference : (List<WeakReference>) list) {
                    if (reference.get() != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }

    /**
     * Same flow without a main-handler task, with ListenerEventTask code 7 and group code 5.
     */
    @Override
    public final void onDeleted(Download download) {
        synchronized (registry.lock) {
            for (Set set : (Collection<Set>) registry.listeners.values()) {
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = (DownloadListener) ((WeakReference) iterator.next()).get();
                    if (listener == null) {
                        iterator.remove();
                        continue;
                    }
                    registry.listenerHandler.post(new ListenerEventTask(listener, download, 7));
                }
            }
            if (!registry.groupListeners.isEmpty()) {
                int group = download.getGroup();
                registry.groupInfo.replaceInGroup(group, download, 5);
                for (Set set : (Collection<Set>) registry.groupListeners.values()) {
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (((WeakReference) iterator.next()).get() != null) {
                            throw new ClassCastException();
                        }
                        iterator.remove();
                    }
                }
            } else {
                registry.groupInfo.postReplaceInGroup(download.getGroup(), download, 5);
            }
            List list = (List) registry.downloadObservers.get(download.getId());
            if (list != null) {
                for (WeakReference reference : (List<WeakReference>) list) {
                    if (reference.get() != null) {
                        throw new ClassCastException();
                    }
                }
            }
        }
    }

    /**
     * Unlike every other callback here, posts nothing to either handler. Each live listener's own
     * onDownloadBlockUpdated is called directly on the calling thread while registry.lock is held,
     * so a listener that blocks delays every other dispatch waiting on that lock. Group data is
     * updated with code 14 only when group listeners exist; there is no postReplaceInGroup branch
     * and no observer lookup.
     */
    @Override
    public final void onDownloadBlockUpdated(DownloadInfo downloadInfo, ListBuilder downloadBlock, int totalBlocks) {
        synchronized (registry.lock) {
            for (Set set : (Collection<Set>) registry.listeners.values()) {
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = (DownloadListener) ((WeakReference) iterator.next()).get();
                    if (listener == null) {
                        iterator.remove();
                        continue;
                    }
                    // An exception thrown by a listener here propagates out of this method and
                    // ends the walk, leaving the remaining listeners without the call.
                    listener.onDownloadBlockUpdated(downloadInfo, downloadBlock, totalBlocks);
                }
            }
            if (!registry.groupListeners.isEmpty()) {
                int group = downloadInfo.getGroup();
                registry.groupInfo.replaceInGroup(group, downloadInfo, 14);
                for (Set set : (Collection<Set>) registry.groupListeners.values()) {
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (((WeakReference) iterator.next()).get() != null) {
                            throw new ClassCastException();
                        }
                        iterator.remove();
                    }
                }
            }
        }
    }
}
