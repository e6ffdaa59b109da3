// Stand-in for the platform's BuildEngine: builds a card application's data (nothing of it is rebuilt here).
package com.evvalio.pma.application;

public interface BuildEngine
{
}
