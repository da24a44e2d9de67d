/*
 * Holds the game module's observable data: a download queue, an ad list, and paged lists of
 * recommended, hot, all and searched games, each registered with the KVO framework under its
 * annotation name. Nested types provide cached KVO objects per group and per game, plus
 * InstalledPackages, which diffs successive package scans by package name. updatePackages wraps a
 * scan into entries, and applyEntries compares them with currentEntries, fills installedPackages
 * and removedPackages, and stages the scan in pendingEntries until commitPending promotes it.
 * resetToDefault restores defaultEntries as the baseline.
 */
package unnamed;

import android.content.pm.PackageInfo;

import com.duowan.fw.kvo.KvoAnnotation;
import com.duowan.fw.kvo.KvoArray;
import com.duowan.gaga.module.datacenter.JDb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GameModuleData extends NamedModule {
   @KvoAnnotation(
      name = "toBeDownloadedGames"
   )
   public List<JDb.JGameInfo> toBeDownloadedGames = new ArrayList<>();
   /**
    * A KvoList registered as "toBeDownloadedGames" over the list above; ApkSearchResultHandler
    * appends to it.
    */
   public KvoArray.KvoList<JDb.JGameInfo> toBeDownloadedGamesArray;
   @KvoAnnotation(
      name = "ADList"
   )
   public KvoArray.KvoList<JDb.JGroupData> ADList;
   @KvoAnnotation(
      name = "recommendGames"
   )
   public KvoPagedList<JDb.JGameInfo> recommendGames;
   @KvoAnnotation(
      name = "hotGames"
   )
   public KvoPagedList<JDb.JGameInfo> hotGames;
   @KvoAnnotation(
      name = "allGames"
   )
   public KvoPagedList<JDb.JGameInfo> allGames;
   @KvoAnnotation(
      name = "searchGames"
   )
   public KvoPagedList<Kvo.KvoObject> searchGames;
   /**
    * These constants must stay equal to the names used in the annotations and in the constructor.
    */
   public static final String Kvo_toBeDownloadedGames = "toBeDownloadedGames";
   public static final String Kvo_ADList = "ADList";
   public static final String Kvo_recommendGames = "recommendGames";
   public static final String Kvo_hotGames = "hotGames";
   public static final String Kvo_allGames = "allGames";
   public static final String Kvo_searchGames = "searchGames";

   public GameModuleData() {
      super();
      this.toBeDownloadedGamesArray = new KvoArray.KvoList<>(this, "toBeDownloadedGames", this.toBeDownloadedGames);
      this.ADList = new KvoArray.KvoList<>(this, "ADList");
      this.recommendGames = new KvoPagedList<>(this, "recommendGames");
      this.hotGames = new KvoPagedList<>(this, "hotGames");
      this.allGames = new KvoPagedList<>(this, "allGames");
      this.searchGames = new KvoPagedList<>(this, "searchGames");
   }

   public static class GameGroupData extends Kvo.KvoObject {
      /**
       * Instances are built by GroupDataFactory, which stores a Long key as groupId.
       */
      public static ObjectCache kvoClass = ObjectCache.create(GameGroupData.class.getName(), new GroupDataFactory());
      public long groupId;
      @KvoAnnotation(
         name = "recommendGroups"
      )
      public KvoPagedList<JDb.JGroupInfo> recommendGroups;
      @KvoAnnotation(
         name = "rankingGroups"
      )
      public KvoPagedList<JDb.JGroupInfo> rankingGroups;
      @KvoAnnotation(
         name = "gameGifts"
      )
      public KvoPagedList<JDb.JGiftInfo> gameGifts;

      public GameGroupData() {
         super();
         this.recommendGroups = new KvoPagedList<>(this, "recommendGroups");
         this.rankingGroups = new KvoPagedList<>(this, "rankingGroups");
         this.gameGifts = new KvoPagedList<>(this, "gameGifts");
      }
   }

   public static class GameListData extends Kvo.KvoObject {
      /**
       * Instances are built by GameListFactory, which stores a Long key as gameId.
       */
      public static ObjectCache kvoClass = ObjectCache.create(GameListData.class.getName(), new GameListFactory());
      public long gameId;
      @KvoAnnotation(
         name = "games"
      )
      public ArrayList<JDb.JGameInfo> games;
      public KvoArray.KvoList<JDb.JGameInfo> gamesArray;

      public GameListData() {
         super();
         this.games = new ArrayList<>();
         // gamesArray is a KvoList registered as "games" over the games list created on the line
         // above.
         this.gamesArray = new KvoArray.KvoList<>(this, "games", this.games);
      }
   }

   public static class InstalledPackages {
      /**
       * Becomes true when a change is found against an empty baseline, such as the first scan or a
       * reset to the constructor's empty defaults; GameListReporter sends it as cleanold.
       */
      public boolean packageChanged;
      public List<PackageInfo> installedPackages;
      public List<PackageInfo> removedPackages;
      /**
       * The latest collection passed to updatePackages, stored whether or not it changed anything.
       */
      public Collection<PackageInfo> packages;
      /**
       * currentEntries is the baseline each scan is compared against, pendingEntries holds the
       * latest changed scan until commitPending, and defaultEntries is what resetToDefault
       * restores, which is empty unless it is replaced.
       */
      public PackageEntry[] currentEntries;
      public PackageEntry[] pendingEntries;
      public PackageEntry[] defaultEntries;

      public InstalledPackages() {
         super();
         this.installedPackages = new ArrayList<>();
         this.removedPackages = new ArrayList<>();
         this.packages = new ArrayList<>();
         this.currentEntries = new PackageEntry[0];
         this.pendingEntries = new PackageEntry[0];
         this.defaultEntries = new PackageEntry[0];
      }

      /**
       * Returns false and leaves all state untouched when the new entries hold the same package
       * names as currentEntries; otherwise it stages the entries, rebuilds both change lists from
       * scratch and returns true.
       */
      public boolean applyEntries(PackageEntry[] entries) {
         PackageEntry[] empty = new PackageEntry[0];
         // Entries only in the current set were removed, entries only in the new set were installed
         PackageEntry[] removed = ArrayUtils.difference(empty, this.currentEntries, entries);
         PackageEntry[] installed = ArrayUtils.difference(empty, entries, this.currentEntries);
         boolean changed;
         // Example: currentEntries {a, b} and entries {b, c} give removed {a} and installed {c},
         // so the result is true and packageChanged is false; currentEntries {} and entries {a}
         // give installed {a} and packageChanged true.
         if(removed.length == 0 && installed.length == 0) {
            changed = false;
         } else {
            this.pendingEntries = entries;
            // packageChanged is read from currentEntries before any commit, so it reflects whether
            // the old baseline was empty.
            this.packageChanged = this.currentEntries.length == 0;
            // The lists are cleared only when a change is found, so after an unchanged scan they
            // still hold the previous round's results.
            this.removedPackages.clear();
            if(removed.length > 0) {
               for (PackageEntry entry : removed) {
                  this.removedPackages.add(entry.packageInfo);
               }
            }

            this.installedPackages.clear();
            if(installed.length > 0) {
               for (PackageEntry entry : installed) {
                  this.installedPackages.add(entry.packageInfo);
               }
            }
            changed = true;
         }
         return changed;
      }

      public void commitPending() {
         this.currentEntries = this.pendingEntries;
      }

      public void resetToDefault() {
         this.currentEntries = this.defaultEntries;
      }

      /**
       * Wraps each PackageInfo in a PackageEntry keyed by its packageName, in iteration order,
       * then delegates the comparison to applyEntries and returns its result.
       */
      public boolean updatePackages(Collection<PackageInfo> packages) {
         int index = 0;
         PackageEntry[] entries;
         // Both branches produce an array sized to the collection; an empty scan against a
         // non-empty baseline reports every package as removed.
         if(packages.size() > 0) {
            entries = new PackageEntry[packages.size()];
         } else {
            entries = new PackageEntry[0];
         }

         for (PackageInfo info : packages) {
            PackageEntry entry = new PackageEntry();
            entry.packageName = info.packageName;
            entry.packageInfo = info;
            entries[index] = entry;
            index++;
         }

         this.packages = packages;
         return this.applyEntries(entries);
      }

      /**
       * Equality, hashing and ordering use only packageName, which must be non-null, so two
       * entries for the same package with different versions count as equal; compareTo casts its
       * argument to PackageEntry.
       */
      public static class PackageEntry implements Comparable {
         public String packageName;
         public PackageInfo packageInfo;

         public PackageEntry() {
            super();
         }

         @Override
         public boolean equals(Object other) {
            return other != null && other instanceof PackageEntry && this.packageName.equals(((PackageEntry) other).packageName);
         }

         public int comparePackageName(PackageEntry other) {
            return this.packageName.compareTo(other.packageName);
         }

         @Override
         public int hashCode() {
            return this.packageName.hashCode();
         }

         @Override
         public int compareTo(Object other) {
            return this.comparePackageName((PackageEntry) other);
         }
      }
   }
}
