/*
 * A bank or phone-wallet account of the driver, read from the server and also built by the app
 * and sent whole as a request body; id 0 marks an account not yet saved.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankAccount {

    /**
     * Gson always writes this int, so a new account posts "id": 0; updateBankAccount also carries
     * the id in its path.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("account_holder_name")
    @Expose
    private String accountHolderName;

    @SerializedName("account_number")
    @Expose
    private String accountNumber;

    /**
     * Kept as the server's plain string; nothing here limits its values.
     */
    @SerializedName("account_type")
    @Expose
    private String accountType;

    /**
     * Bank name, or the wallet name (for example "DAVIPLATA" or "NEQUI") for phone accounts.
     */
    @SerializedName("bank_name")
    @Expose
    private String bankName;

    /**
     * Document type and number travel as plain strings. When they are left null, APIClient's Gson,
     * built without serializeNulls, leaves them out of the body.
     */
    @SerializedName("document_type")
    @Expose
    private String documentType;

    @SerializedName("document_number")
    @Expose
    private String documentNumber;

    /**
     * Booleans are always written, false included, and read as false when the key is missing from
     * a response.
     */
    @SerializedName("accept_payments")
    @Expose
    private boolean acceptPayments;

    @SerializedName("primary")
    @Expose
    private boolean primary;

    /**
     * The no-argument constructor lets Gson create instances, and lets the app build a new account
     * before filling it with setters.
     */
    public BankAccount() {
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getDocumentType() {
        return documentType;
    }

    public int getId() {
        return id;
    }

    public boolean isAcceptPayments() {
        return acceptPayments;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setAcceptPayments(boolean acceptPayments) {
        this.acceptPayments = acceptPayments;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

}
