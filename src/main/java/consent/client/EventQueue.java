package consent.client;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A synchronized FIFO queue of request URLs
 */

public class EventQueue {

    /**
     * Entries are removed oldest first from the head, and new ones are added at the tail.
     */
    public BlockingDeque<String> requestQueue = new LinkedBlockingDeque<String>();
    /**
     * Estimated size of the queued URLs, and the most the queue may hold before the oldest are
     * dropped.
     */
    public AtomicInteger queuedBytes = new AtomicInteger(0);
    public AtomicInteger maxQueuedBytes = new AtomicInteger(512 * 1024);
    // Singleton instance of the EventQueue.
    public static EventQueue instance = null;


    public boolean debugEnabled = false;

    /**
     * Method to return static instance of the {@link EventQueue}. Creates the instance
     * if necessary.
     *
     * @return The {@link EventQueue} instance
     */
    public static synchronized EventQueue getInstance() {
        if (instance == null) {
            instance = new EventQueue();
        }

        return instance;
    }


    public final synchronized void enqueue(String url) {

        // Size estimate is 36 bytes of overhead plus two bytes per UTF-16 char; a 100-char URL
        // counts as 236.
        int size = 36 + 2 * url.length();
        // drop the oldest requests until the new one fits
        while (maxQueuedBytes.get() < queuedBytes.get() + size) {
            if (debugEnabled) {
                String msg = "Total requests in request queue: " + requestQueue.size();
            }
            String request = requestQueue.remove();
            int removedSize = 36 + 2 * request.length();
            queuedBytes.set(queuedBytes.get() - removedSize);
        }

        requestQueue.add(url);
        queuedBytes.getAndAdd(size);
        if (debugEnabled) {
            String msg = "Size of " + url + " in BYTES: " + size;
        }
    }


    public final synchronized void sendQueued() {

        try {
            // If a send throws, the loop stops, and the whole queue, including entries already
            // sent, is kept for the next call.
            for (String request : requestQueue) {
                ConsentManager.getInstance().sendRequest(request);
            }
            requestQueue.clear();
            queuedBytes.set(0);

            if (debugEnabled) {
                String msg = "All requests processed. Current request queue size: " + requestQueue.size();
            }

        } catch (Exception e) {
            String msg = "Exception when sending queued requests: " + e;
        }

    }

    public final synchronized void clearQueue() {
        requestQueue.clear();
        queuedBytes.set(0);
    }

}
