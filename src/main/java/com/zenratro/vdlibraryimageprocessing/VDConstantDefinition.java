package com.zenratro.vdlibraryimageprocessing;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so they stay
 * reachable under their declared names.
 */
@Keep
public class VDConstantDefinition {

    @Keep
    public static final String ERROR_DOCUMENT = "Document_Error";
    @Keep
    public static final String PASSPORT = "XX_Passport_YYYY";

    /**
     * Reordering values changes ordinal(), and renaming changes name(), so any stored or compared
     * form breaks; append new values at the end instead.
     */
    @Keep
    public enum ValiDasDetectorType {
        /**
         * Specifies the ValidasDetectorType is for a document.
         */
        OBVERSE,
        /**
         * Specifies the ValidasDetectorType is for a document.
         */
        REVERSE,
        /**
         * Specifies the ValidasDetectorType is for a face.
         */
        FACE,
        NON_INTELLIGENT,
        /**
         * Specifies the ValidasDetectorType is for rectangle analysis.
         */
        RECTANGLE,
        /**
         * Specifies the ValidasDetectorType is for a passport.
         */
        PASSPORT
    }


    @Keep
    public enum DisplayOrientation {
        LANDSCAPE,
        PORTRAIT
    }

    @Keep
    public enum DetectionMode {
        XML,
        PASSPORT,
        TEMPLATE,
        RECTANGLE,
        NONE
    }

    /*******************************************************/
    /*  Values to define the app error codes.
    /*******************************************************/
    @Keep
    public enum ErrorCodes {
        /**
         * UNKNOWN_ERROR is last, so values added before it shift its ordinal.
         */
        SERVER_UPLOAD_FAILURE,
        SERVER_GET_FAILURE,
        SIGN_IN_ERROR,
        LOG_IN_ERROR,
        ANALYZE_DOCUMENT_ERROR,
        ANALYZE_SELFIE_ERROR,
        ANALYZE_VIDEO_ERROR,
        COUNTRY_DOCUMENTS_ERROR,
        DATA_ERROR,
        CONFIRM_ERROR,
        SCORES_ERROR,
        VALIDATION_ERROR,
        UNKNOWN_ERROR
    }

  /*******************************************************/
    /*  Values used to indicate the current proximity mode.
    /*******************************************************/
    @Keep
    public enum TemplateProximity {
        /**
         * The distance steps run from EXTREMELY_FAR to EXTREMELY_CLOSE in order, for example FAR
         * has ordinal 4 and CLOSE 6, so ordinal comparisons only hold while this order is kept.
         */
        NONE,
        ERROR,
        NOT_FOUND,
        EXTREMELY_FAR,
        FAR,
        MIDDLE_DISTANCE,
        CLOSE,
        VERY_CLOSE,
        EXTREMELY_CLOSE,
        CENTERED,
        NOT_CENTERED
    }

  /*******************************************************/
    /*  Values used to indicate the current camera mode.
    /*******************************************************/

    @Keep
    public enum CameraType {
        FRONT_CAMERA,
        BACK_CAMERA
    }

    /*******************************************************/
    /*  Values used to indicate the analysis type.
    /*******************************************************/
    @Keep
    public enum AnalysisType {
        /**
         * Obverse and reverse each have a with-flash and a without-flash value, while passport has
         * only the without-flash one.
         */
        NONE,
        OBVERSE_WITHOUT_FLASH,
        OBVERSE_WITH_FLASH,
        REVERSE_WITHOUT_FLASH,
        REVERSE_WITH_FLASH,
        PASSPORT_WITHOUT_FLASH,
        SELFIE,
        VIDEO,
        RECTANGLE_BOX_OBVERSE,
        RECTANGLE_BOX_REVERSE,
    }


}
