/*
 * Callback contract for download actions, each identified by an item position.
 */
package com.galvilix.player.utility;

public interface ActionListener {
    void onResumeDownload(int position);
    void onDeleteDownload(int position);
    void onPauseDownload(int position);
    void onRetryDownload(int position);
}
