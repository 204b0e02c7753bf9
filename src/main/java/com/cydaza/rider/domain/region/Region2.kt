/*
 * Gives RegionResource a second name, Region2, and both names denote one class.
 */
package com.cydaza.rider.domain.region

typealias Region2 = RegionResource
