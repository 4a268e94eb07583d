package com.soldedor.eclass.unlock.bankingpartner;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Banking partners screen for paying a chosen package, opened from the package rate list.
 */
public class BankingPartner extends AppCompatActivity {
}
