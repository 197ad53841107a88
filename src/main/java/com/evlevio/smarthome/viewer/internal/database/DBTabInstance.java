/*
 * Holds the SQL that creates the Preset and CloudCharegeName tables and two ALTER statements
 * adding columns to Preset; interface fields are implicitly public static final, and Companion is
 * an empty singleton reached through $$INSTANCE.
 */
package com.evlevio.smarthome.viewer.internal.database;

import constant.ConstantField;


import nullness.NonNull2;

public interface DBTabInstance {

   @ConstantField
   @NonNull2
   String presetTab = "CREATE TABLE Preset(id INTEGER PRIMARY KEY AUTOINCREMENT,fileID TEXT,deviceID TEXT,name TEXT,presetID INTEGER,focalLength TEXT,isSyncCloud INTEGER,isSyncDeviceFileIDFlag INTEGER,isDeleteCloudImagFlag INTEGER,isWatched INTEGER);";
   @ConstantField
   @NonNull2
   String cloudNameTab = "CREATE TABLE CloudCharegeName(id INTEGER PRIMARY KEY AUTOINCREMENT,cloudServiceName TEXT,language TEXT,poid TEXT);";
   @ConstantField
   @NonNull2
   String addWatchedColumn = "ALTER TABLE Preset ADD COLUMN isWatched INTEGER;";
   /**
    * presetTab already declares isWatched but not watchPointPollTime, so a newly created Preset
    * table lacks this column until this statement runs.
    */
   @ConstantField
   @NonNull2
   String addWatchPointPollTimeColumn = "ALTER TABLE Preset ADD COLUMN watchPointPollTime INTEGER;";
   @NonNull2
   DBTabInstance.Companion Companion = DBTabInstance.Companion.$$INSTANCE;

   public static final class Companion {
      static final Companion $$INSTANCE = new Companion();

      private Companion() {
      }
   }
}
