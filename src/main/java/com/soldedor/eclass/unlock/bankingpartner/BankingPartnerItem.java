package com.soldedor.eclass.unlock.bankingpartner;

/**
 * One banking partner listed for paying a package (BankingPartnerCallback). No screen of the app reads its fields yet.
 */
public class BankingPartnerItem {
}
