package com.syterix.playmama.screens.popups;

import com.syterix.playmama.data.api.response.ResponsePrice;

import mortar.PopupPresenter;

/** Reports the picked price, or null when nothing was picked. */
public abstract class SubscriptionsPopupPresenter extends PopupPresenter<SubscriptionsPopupData, ResponsePrice> {
}
