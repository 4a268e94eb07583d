package com.soldedor.eclass.unlock.pasal;

import com.soldedor.eclass.unlock.ShopListActivity;

/**
 * Shop (pasal) purchase screen for a chosen package, opened from the package rate list: the shops
 * near the user where the package can be bought, as the shop list shows them.
 */
public class PasalActivity extends ShopListActivity {
}
