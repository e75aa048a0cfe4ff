/* Stand-in for the billing SDK's native half: the Java stand-in does its work, so this library is empty. */
