/*
 * Static holder for one latitude and longitude shared across the process. Both stay null until
 * set, so readers must allow for null.
 */
package za.co.velnelin.helper;

/**
 * Holds the last known location.
 * 
 */
public class LocationHelper {

        /**
         * Public as well as behind setters, so code may assign them directly.
         */
        public static Double mLatitude;
        public static Double mLongitude;

        private LocationHelper(){

        }

        public static Double getLatitude(){
            return mLatitude;
        }

        public static void setLatitude(Double latitude){
            mLatitude = latitude;
        }

            public static Double getLongitude(){
                return mLongitude;
            }

            public static void setLongitude(Double longitude){
                mLongitude = longitude;
            }
        }
