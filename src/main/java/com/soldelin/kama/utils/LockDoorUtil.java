/*
 * Lets each distinct key through once per roughly one second. openDoor records the key and starts
 * a thread that sleeps one second and then removes it. Adding and removing both happen under the
 * class lock.
 */
package com.soldelin.kama.utils;

import java.util.ArrayList;
import java.util.List;

public class LockDoorUtil {

    public static List<String> LOCK_KEY_LIST = new ArrayList<>();

    public synchronized static boolean openDoor(String key) {
        if (LOCK_KEY_LIST.contains(key)) {
            // A key already present, compared with equals, is refused until its removal thread has
            // run.
            return false;
        }
        LOCK_KEY_LIST.add(key);
        deleteKey(key);
        return true;
    }

    public static void deleteKey(String key) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {

                }
                synchronized (LockDoorUtil.class) {
                    LOCK_KEY_LIST.remove(key);
                }
            }
        }).start();

    }
}
