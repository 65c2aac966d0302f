package com.evrovan.gamemall.dataprovider;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Observable;

/**
 * Observable for one task key. Creating it also files the key under its package name in
 * GameCache.keyGroups.
 */
public class TaskObservable
        extends Observable
   implements Serializable {
    private String key;
    private DownloadInfo info;

    public TaskObservable(String key){
        HashSet localHashSet2;
        // Empty and "#" keys are not grouped, since splitting "#" yields no parts.
        if ((key != null) && (!"".equals(key)) && (!"#".equals(key)))
        {
            // The part before the first '#' names the group, so "com.a#12" is grouped under
            // "com.a".
            String[] arrayOfString = key.split("#");
            if ((arrayOfString != null) && (arrayOfString.length >= 0))
            {
                String str1 = arrayOfString[0];
                if (GameCache.keyGroups.containsKey(str1)) {
                    localHashSet2 = (HashSet) GameCache.keyGroups.get(str1);
                    localHashSet2.add(key);
                }else{
                    localHashSet2 = new HashSet();
                    localHashSet2.add(key);
                }
                GameCache.keyGroups.put(str1, localHashSet2);
            }
        }

        this.key= key;

    }
    /**
     * setChanged must come first, because Observable notifies nobody unless the changed flag is
     * set.
     */
    public void updateInfo(DownloadInfo downloadInfo) {
        this.info = downloadInfo;

        setChanged();

        notifyObservers(downloadInfo);
    }
}
