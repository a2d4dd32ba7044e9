/*
 * The driver's wallet: current balance and its passbook of movements.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletResponse {

    @SerializedName("wallet_balance")
    @Expose
    private double walletBalance;

    /**
     * Stays null when the key is absent; the caller adds it to a list without a null check, so the
     * server should send an empty list rather than omit it.
     */
    @SerializedName("wallet_passbooks")
    @Expose
    private List<WalletPassbook> walletPassbooks = null;

    public double getWalletBalance() {
        return walletBalance;
    }

    public List<WalletPassbook> getWalletPassbooks() {
        return walletPassbooks;
    }

}
