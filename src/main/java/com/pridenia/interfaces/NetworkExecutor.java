/*
 * Sends a payload to an endpoint picked by numeric id, by GET or by POST.
 */
package com.pridenia.interfaces;

public interface NetworkExecutor {

    void executeGetRequest(int adviceId, String payload);

    void executePostRequest(int adviceId, String payload);
}
