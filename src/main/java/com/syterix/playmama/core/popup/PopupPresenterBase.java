package com.syterix.playmama.core.popup;

import mortar.PopupPresenter;

/** Presenter of the PopupData/Boolean popups; owners supply onPopupResult. */
public abstract class PopupPresenterBase extends PopupPresenter<PopupData, Boolean> {
}
