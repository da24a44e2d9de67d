/*
 * Runnable that passes the byte array captured at construction to FeedbackSender.uploadCrashLog on
 * whichever thread runs it.
 */
package unnamed;

class ByteArrayRunnable implements Runnable {
    final byte[] data;
    final FeedbackSender sender;

    ByteArrayRunnable(FeedbackSender parent, byte[] bArr) {
        this.sender = parent;
        this.data = bArr;
    }

    @Override
    public void run() {
        this.sender.uploadCrashLog(this.data);
    }
}
