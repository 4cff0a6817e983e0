package com.solvarel.encrypted.endpoint

/** The stored row of an [Endpoint]: the endpoint itself is the Room entity. */
typealias EndpointEntity = Endpoint
