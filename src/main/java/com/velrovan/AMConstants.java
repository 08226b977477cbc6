package com.velrovan;

//Application specific constants used to validate download
public class AMConstants {
    public static final String APPLICATION_NAME = "Aprenda a Manejar";

   
    // Versions and sizes of the expansion files of this application
    public static final int VERSION_CODE_PATCH = 1;
    public static final int FILESIZE_PATCH = 172;
    public static final int VERSION_MAIN = 6;
    public static final int FILESIZE_MAIN = 78466910;
}
