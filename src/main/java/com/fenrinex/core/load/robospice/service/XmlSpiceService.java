package com.fenrinex.core.load.robospice.service;

import android.app.Application;

import com.octo.android.robospice.XmlSpringAndroidSpiceService;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.ObjectPersister;
import com.octo.android.robospice.persistence.ObjectPersisterFactory;
import com.octo.android.robospice.persistence.memory.CacheItem;
import com.octo.android.robospice.persistence.memory.LruCache;
import com.octo.android.robospice.persistence.memory.LruCacheObjectPersister;

/**
 * The spice service of the XML feeds: the RestTemplate with the Simple XML converter, and the
 * results cached in memory (a file cache would parse them again and repeat the grouped matches).
 */
public class XmlSpiceService extends XmlSpringAndroidSpiceService {

    /**
     * Entries per persister: each persister the factory creates gets its own LRU cache of this
     * size.
     */
    private static final int CACHE_ENTRIES = 64;

    @Override
    public CacheManager createCacheManager(Application application) {
        CacheManager cacheManager = new CacheManager();
        // Memory only, so cached results are gone once the service process ends.
        cacheManager.addPersister(new ObjectPersisterFactory(application) {
            @Override
            public <DATA> ObjectPersister<DATA> createObjectPersister(Class<DATA> clazz) {
                return new LruCacheObjectPersister<DATA>(clazz, new LruCache<Object, CacheItem<DATA>>(CACHE_ENTRIES));
            }
        });
        return cacheManager;
    }
}
