package com.cydaza.rider.domain.payment;

/** The payment method a rider pays with: its id, gateway, the text and icon shown for it. */
public final class PaymentMethodInfo {
    private final String id;
    private final String gateway;
    private final String formattedText;
    private final String icon;

    public PaymentMethodInfo(String id, String gateway, String formattedText, String icon) {
        this.id = id;
        this.gateway = gateway;
        this.formattedText = formattedText;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getGateway() {
        return gateway;
    }

    public String getFormattedText() {
        return formattedText;
    }

    public String getIcon() {
        return icon;
    }

    /** The asset-sharing wallet, which is kept on the device rather than as the rider's method. */
    public boolean isIxdeNia() {
        return "as_wallet".equals(gateway);
    }
}
