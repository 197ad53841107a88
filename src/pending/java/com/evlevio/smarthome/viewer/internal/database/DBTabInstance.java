package com.evlevio.smarthome.viewer.internal.database;

import constant.ConstantField;

import kotlin.Metadata;

import nullness.NonNull2;

@Metadata(
   mv = {2, 2, 0},
   xi = 48,
   d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\bf\u0018\0 \u00022\u00020\u0001:\u0001\u0002\u00a8\u0006\u0003\u00c0\u0006\u0003"},
   d2 = {"Lcom/evlevio/smarthome/viewer/internal/database/DBTabInstance;", "", "Companion", "app_CareRelease"}
)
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
   @ConstantField
   @NonNull2
   String addWatchPointPollTimeColumn = "ALTER TABLE Preset ADD COLUMN watchPointPollTime INTEGER;";
   @NonNull2
   DBTabInstance.Companion Companion = DBTabInstance.Companion.$$INSTANCE;

   @Metadata(
      mv = {2, 2, 0},
      xi = 48,
      d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003R\u0013\u0010\u0004\u001a\u00020\u00058\u0006X\u0087D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0001R\u0013\u0010\u0006\u001a\u00020\u00058\u0006X\u0087D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0001R\u0013\u0010\u0007\u001a\u00020\u00058\u0006X\u0087D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0001R\u0013\u0010\b\u001a\u00020\u00058\u0006X\u0087D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0001\u00a8\u0006\t"},
      d2 = {"Lcom/evlevio/smarthome/viewer/internal/database/DBTabInstance$Companion;", "", "<init>", "()V", "presetTab", "", "cloudNameTab", "addWatchedColumn", "addWatchPointPollTimeColumn", "app_CareRelease"}
   )
   public static final class Companion {
      static final Companion $$INSTANCE = new Companion();

      private Companion() {
      }
   }
}
