// Stand-in for the Baidu Map Search SDK (com.baidu.mapapi.search), which Maven Central doesn't serve: a place detail / indoor
// search result (never produced by the stand-in).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    public PoiDetailResult(ERRORNO error) {
        super(error);
    }
}
