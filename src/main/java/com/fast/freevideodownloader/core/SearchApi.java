package com.fast.freevideodownloader.core;

import c.b.k;
import c.b.o;

import okhttp3.aa;
import okhttp3.y;

/**
 * Both methods post a JSON body to the same "search" path; only the parameter name differs.
 */
public interface SearchApi {


    @k(a = "Content-Type: application/json")
    @o(a = "search")
    c.b_2<aa> search(@c.b.a_2 y body);

    @k(a = "Content-Type: application/json")
    @o(a = "search")
    c.b_2<aa> searchSecondary(@c.b.a_2 y submitOrderDto);


}
