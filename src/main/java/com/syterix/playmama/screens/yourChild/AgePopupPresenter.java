package com.syterix.playmama.screens.yourChild;

import mortar.PopupPresenter;

/**
 * Abstract so the owner supplies its own onPopupResult; a null result means cancelled.
 */
abstract class AgePopupPresenter extends PopupPresenter<Age, Age> {

}
