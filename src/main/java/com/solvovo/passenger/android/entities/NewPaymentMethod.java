/*
 * Mutable description of one payment option for display and selection. It holds a name, icon
 * resource, list position and colour, and flags for whether the option may be removed, is invalid,
 * is the default or belongs to an enterprise. It also holds an optional token and card
 * identifiers. The constructor sets the display fields and flags; the rest are filled in
 * afterwards through setters.
 */
package com.solvovo.passenger.android.entities;

public class NewPaymentMethod {

    private int paymentId;
    private String paymentName;
    private int paymentIcon; // Resource
    private int paymentPosition;
    private int paymentColor;
    private boolean paymentRemovable; // Can be deleted
    private boolean paymentInvalid; // Is not a valid payment method
    /**
     * isDefaultMethod and isEnterprise stay false, and cardId and typePaymentMethod stay 0, until
     * their setters run.
     */
    private boolean isDefaultMethod;
    private boolean isEnterprise;
    /**
     * Starts as an empty string, so it stays non-null unless setPaymentToken is given null.
     */
    private String paymentToken;
    private int cardId;
    private int typePaymentMethod;

    /**
     * Argument order matters: paymentIcon, paymentPosition and paymentColor are all ints, and
     * paymentRemovable and paymentInvalid are both booleans, so swapped arguments still compile.
     */
    public NewPaymentMethod(int paymentId,
                            String paymentName,
                            int paymentIcon,
                            int paymentPosition,
                            int paymentColor,
                            boolean paymentRemovable,
                            boolean paymentInvalid) {
        this.paymentId = paymentId;
        this.paymentName = paymentName;
        this.paymentIcon = paymentIcon;
        this.paymentPosition = paymentPosition;
        this.paymentColor = paymentColor;
        this.paymentRemovable = paymentRemovable;
        this.paymentInvalid = paymentInvalid;
        this.paymentToken = "";
    }

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public int getPaymentIcon() {
        return paymentIcon;
    }

    public void setPaymentIcon(int paymentIcon) {
        this.paymentIcon = paymentIcon;
    }

    public int getPaymentPosition() {
        return paymentPosition;
    }

    public void setPaymentPosition(int paymentPosition) {
        this.paymentPosition = paymentPosition;
    }

    public int getPaymentColor() {
        return paymentColor;
    }

    public void setPaymentColor(int paymentColor) {
        this.paymentColor = paymentColor;
    }

    public boolean isPaymentRemovable() {
        return paymentRemovable;
    }

    public void setPaymentRemovable(boolean paymentRemovable) {
        this.paymentRemovable = paymentRemovable;
    }

    public boolean isPaymentInvalid() {
        return paymentInvalid;
    }

    public void setPaymentInvalid(boolean paymentInvalid) {
        this.paymentInvalid = paymentInvalid;
    }

    public boolean isDefaultMethod() {
        return isDefaultMethod;
    }

    /**
     * Named setDefaultMethod but writes the isDefaultMethod field; setEnterprise follows the same
     * pattern.
     */
    public void setDefaultMethod(boolean defaultMethod) {
        isDefaultMethod = defaultMethod;
    }

    public boolean isEnterprise() {
        return isEnterprise;
    }

    public void setEnterprise(boolean enterprise) {
        isEnterprise = enterprise;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getTypePaymentMethod() {
        return typePaymentMethod;
    }

    public void setTypePaymentMethod(int typePaymentMethod) {
        this.typePaymentMethod = typePaymentMethod;
    }
}
