/*
 * Builds the typed preference wrappers the app injects by qualifier: each @Provides method wraps
 * the graph's SharedPreferences in a BooleanPreference, IntPreference, LongPreference or
 * StringPreference. Each wrapper gets a fixed key constant and a third constructor argument. The
 * generated SharedPreferenceStorageModule$$ModuleAdapter calls these methods. Because the module
 * is partial, the SharedPreferences itself must be bound by another module, and @Singleton keeps
 * one wrapper per qualifier per graph.
 */
package com.syterix.playmama.data.sp;

import android.content.SharedPreferences;

import com.syterix.playmama.types.EBodyAreaTypes;
import com.syterix.playmama.types.EPeriodTypes;
import com.syterix.playmama.types.ETimeIntervalTypes;
import com.ngh.arch.data.prefs.BooleanPreference;
import com.ngh.arch.data.prefs.IntPreference;
import com.ngh.arch.data.prefs.LongPreference;
import com.ngh.arch.data.prefs.StringPreference;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete = false allows the SharedPreferences parameter that no method here provides; library =
 * true stops Dagger from flagging bindings that nothing injects.
 */
@Module(
        complete = false,
        library = true
)
public final class SharedPreferenceStorageModule {

    /**
     * Every key starts with the module's class name and a dot, which keeps these names apart
     * within the one shared store; renaming a constant changes the key its wrapper is built with.
     */
    private static final String timestamp = "SharedPreferenceStorageModule.timestamp";
    private static final String wifistreaming = "SharedPreferenceStorageModule.fiwistreaming";
    private static final String emailupdates = "SharedPreferenceStorageModule.emailupdates";
    private static final String agreelicense = "SharedPreferenceStorageModule.agreelicense";
    private static final String periodstatistics = "SharedPreferenceStorageModule.periodstatistics";
    private static final String bodyarea = "SharedPreferenceStorageModule.bodyarea";
    private static final String timeinterval = "SharedPreferenceStorageModule.timeinterval";
    private static final String detailstab = "SharedPreferenceStorageModule.detailstab";
    private static final String feedback = "SharedPreferenceStorageModule.feedback";
    private static final String firstHome = "SharedPreferenceStorageModule.firstOnHomeScreen";
    private static final String firstGame = "SharedPreferenceStorageModule.firstOnGameScreen";
    private static final String firstSelectGame = "SharedPreferenceStorageModule.firstOnSelectGameScreen";
    private static final String firstStat = "SharedPreferenceStorageModule.firstOnStatScreen";
    private static final String version = "SharedPreferenceStorageModule.version";
    private static final String speeddefault = "SharedPreferenceStorageModule.speeddefault";
    private static final String silentmode = "SharedPreferenceStorageModule.silentmode";
    private static final String workoutcount = "SharedPreferenceStorageModule.workoutcount";

    @Provides
    @Singleton
    @TimestampQualifier
    LongPreference provideTimestampSharedPreference(final SharedPreferences sp){
        // The int literal 0 is widened to long for the LongPreference argument.
        return new LongPreference(sp, timestamp,0);
    }


    @Provides
    @Singleton
    @WiFiStreamingQualifier
    BooleanPreference provideWiFiStreamingSharedPreference(final SharedPreferences sp){
        return new BooleanPreference(sp,wifistreaming,true);
    }


    @Provides
    @Singleton
    @EmailUpdatesQualifier
    BooleanPreference provideEmailUpdatesSharedPreference(final SharedPreferences sp){
        return new BooleanPreference(sp,emailupdates,true);
    }

    @Provides
    @Singleton
    @AgreeLicenseQualifier
    BooleanPreference provideAgreeLicenseSharedPreference(final SharedPreferences sp){
        return new BooleanPreference(sp,agreelicense,false);
    }

    @Provides
    @Singleton
    @PeriodStaticticsQualifier
    IntPreference providePeriodStaticticSharedPreference(final SharedPreferences sp){
        // EPeriodTypes.WEEKLY.value() supplies the int argument, so this preference's numbers
        // follow that enum's value() codes.
        return new IntPreference(sp,periodstatistics,EPeriodTypes.WEEKLY.value());
    }

    @Provides
    @Singleton
    @BodyAreaQualifier
    IntPreference provideBodyAreaSharedPreference(final SharedPreferences sp){
        // EBodyAreaTypes.MIDDLE.value() supplies the int argument, tying the stored number to that
        // enum's codes.
        return new IntPreference(sp,bodyarea, EBodyAreaTypes.MIDDLE.value());
    }


    @Provides
    @Singleton
    @TimeWorkoutIntervalQualifier
    IntPreference provideTimeWorkoutIntervalSharedPreference(final SharedPreferences sp){
        // ETimeIntervalTypes.FIVE.value() supplies the int argument.
        return new IntPreference(sp,timeinterval, ETimeIntervalTypes.FIVE.value());
    }

    @Provides
    @Singleton
    @DetailsTabQualifier
    IntPreference provideDetailsTabSharedPreference(final SharedPreferences sp){
        return new IntPreference(sp,detailstab, 0);
    }

    @Provides
    @Singleton
    @WorkoutCounterQualifier
    IntPreference provideWorkoutCounterSharedPreferences(final SharedPreferences sp){
        // A plain literal 10 is passed here rather than an enum code.
        return new IntPreference(sp,workoutcount,10);
    }

    @Provides
    @Singleton
    @FeedbackGoogleQualifier
    BooleanPreference provideFeedbackGoogleSharedPreference(final SharedPreferences sp){
        return new BooleanPreference(sp,feedback,false);
    }

    @Provides
    @Singleton
    @HomeScreenFirstQualifier
    BooleanPreference provideFirstHomeVisibleSharedPreference(final SharedPreferences sp){
        return new BooleanPreference(sp,firstHome,true);
    }

    @Provides
    @Singleton
    @GameScreenFirstQualifier
    BooleanPreference provideFirstGameVisibleSharedPreference(final SharedPreferences sp){
        return new BooleanPreference(sp,firstGame,true);
    }

    @Provides
    @Singleton
    @SelectGameScreenFirstQualifier
    BooleanPreference provideFirstSelectGameVisibleSharedPreference(final SharedPreferences sp){
        return new BooleanPreference(sp,firstSelectGame,true);
    }

    @Provides
    @Singleton
    @StatisticScreenFirstQualifier
    BooleanPreference provideFirstStatVisibleSharedPreference(final SharedPreferences sp){
        return new BooleanPreference(sp,firstStat,true);
    }


    @Provides
    @Singleton
    @LastVersionAppQualifier
    StringPreference provideLastVersionAppSharedPreference(final SharedPreferences sp){
        // An empty string is the third argument for the StringPreference.
        return new StringPreference(sp,version,"");
    }



}
