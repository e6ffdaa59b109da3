// Stand-in for the platform's EditElement: the persistent edit element, mapped to EDIT_ELEMENTS, with the attributes the mappings name.
package com.evvalio.pma.datastorage;

import java.math.BigDecimal;

public class EditElement
{
    private String description;
    private String name;
    private BigDecimal primaryKey;
    private EditElementList tl_editElementList;
}
