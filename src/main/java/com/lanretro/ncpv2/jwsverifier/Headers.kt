/*
 * Declares Headers, an empty class with no state or behaviour.
 */
package com.lanretro.ncpv2.jwsverifier

class Headers {

}
