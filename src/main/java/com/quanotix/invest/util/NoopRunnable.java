/*
 * Runnable with an empty run, posted by getActionResult.
 */
package com.quanotix.invest.util;

class NoopRunnable implements Runnable
{
  public void run()
  {
  }
}
