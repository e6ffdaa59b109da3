// Stand-in for the platform's Packager: packs a card application's data for a platform (nothing of it is rebuilt here).
package com.evvalio.pma.platform;

public interface Packager
{
}
