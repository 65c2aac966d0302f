/*
 * Observable for one task key. The constructor files the key under its package part in
 * GameCache.keyGroups, and updateInfo pushes each new DownloadInfo to the observers.
 */
package com.evrovan.gamemall.dataprovider;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Observable;

public class TaskObservable
        extends Observable
   implements Serializable {
    private String key;
    private DownloadInfo info;

    public TaskObservable(String key){
        HashSet keys;
        if ((key != null) && (!"".equals(key)) && (!"#".equals(key)))
        {
            String[] parts = key.split("#");
            if ((parts != null) && (parts.length >= 0))
            {
                String group = parts[0];
                // Example: "com.a#12" adds itself to the set stored under "com.a", creating that
                // set on first use.
                if (GameCache.keyGroups.containsKey(group)) {
                    keys = (HashSet) GameCache.keyGroups.get(group);
                    keys.add(key);
                }else{
                    keys = new HashSet();
                    keys.add(key);
                }
                GameCache.keyGroups.put(group, keys);
            }
        }

        this.key= key;

    }
    public void updateInfo(DownloadInfo downloadInfo) {
        this.info = downloadInfo;

        // notifyObservers does nothing unless setChanged ran first; observers run on the caller's
        // thread.
        setChanged();

        notifyObservers(downloadInfo);
    }
}
