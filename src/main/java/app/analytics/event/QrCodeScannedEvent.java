/*
 * Reports a scanned QR code: the scanned content becomes the label, under the fixed
 * "qr_code_scanned" action in "qr_action".
 */
package app.analytics.event;

public class QrCodeScannedEvent implements AnalyticsEvent {

    public String content;

    public QrCodeScannedEvent(String content) {
        this.content = content;
    }

    @Override
    public String getLabel() {
        return content;
    }

    @Override
    public String getAction() {
        return "qr_code_scanned";
    }

    @Override
    public String getCategory() {
        return "qr_action";
    }

}
