package com.soldedor.eclass.unlock.bankingpartner;

import com.google.gson.annotations.SerializedName;

/**
 * One banking partner listed for paying a package (BankingPartnerCallback). No file names its
 * fields; the bank's name and the account to pay into are their plainest reading.
 */
public class BankingPartnerItem {
    @SerializedName("name")
    private String name;
    @SerializedName("accountno")
    private String accountNo;

    public String getName() {
        return name;
    }

    public String getAccountNo() {
        return accountNo;
    }
}
