/*
 * Popup presenter type pairing LatestGamesPopupData input with a Boolean result.
 */
package com.syterix.playmama.screens.homeSelectChildScreen;

import mortar.PopupPresenter;

abstract class LatestExercisesPopupPresenter extends PopupPresenter<LatestGamesPopupData, Boolean> {

}
