/*
 * States a download can be in. ING is stored when a download starts and is sent with each progress
 * update; SUCCESS and FAIL are the final outcomes.
 */
package app.common.download;

public enum DownloadState {
    UNKNOWN,
    SUCCESS,
    FAIL,
    ING
}
