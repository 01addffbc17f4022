#!/usr/bin/env python3
"""Stand-in for the databinding compiler (not served by any registry).

For every layout whose root carries android:tag="layout/<name>_0", writes <Name>Binding (typed
fields for the views with ids, sorted by name) and <Name>BindingImpl (slots in layout order, root
first) into the output folder, skipping the classes that the app's sources already hold. Also
writes androidx.databinding.DataBinderMapperImpl, which hands the app's mapper to DataBindingUtil.

usage: genbinding.py <res dir> <app source dir> <output dir> <app package>
"""
import os
import sys
import xml.etree.ElementTree as ET

ANDROID = "{http://schemas.android.com/apk/res/android}"
PLAIN = {"View": "android.view.View", "ViewStub": "android.view.ViewStub", "WebView": "android.webkit.WebView",
         "SurfaceView": "android.view.SurfaceView", "TextureView": "android.view.TextureView"}


def camel(name, first_upper):
    parts = [p for p in name.split("_") if p]
    out = parts[0] + "".join(p[:1].upper() + p[1:] for p in parts[1:])
    return out[:1].upper() + out[1:] if first_upper else out


def view_type(tag):
    return tag if "." in tag else PLAIN.get(tag, "android.widget." + tag)


def views(elem, out):
    for child in elem:
        ident = child.get(ANDROID + "id")
        if child.tag == "include":
            layout = child.get("layout").split("/")[-1]
            out.append((ident.split("/")[-1] if ident else None, None, layout))
            continue
        if ident:
            out.append((ident.split("/")[-1], view_type(child.tag), None))
        views(child, out)


def generate(name, root, pkg, src, out_dir):
    cls = camel(name, True) + "Binding"
    found = []
    views(root, found)
    root_id = root.get(ANDROID + "id")
    slots = [(root_id.split("/")[-1] if root_id else None, view_type(root.tag), None)] + found
    fields = sorted((camel(i, False), s) for s, (i, t, inc) in enumerate(slots) if i)

    def ftype(s):
        i, t, inc = slots[s]
        return camel(inc, True) + "Binding" if inc else t

    pdir = os.path.join(src, *pkg.split("."), "databinding")
    odir = os.path.join(out_dir, *pkg.split("."), "databinding")
    os.makedirs(odir, exist_ok=True)
    if not os.path.exists(os.path.join(pdir, cls + ".java")):
        contained = "".join("    setContainedBinding(this.%s);\n" % f for f, s in fields if slots[s][2])
        decl = "".join("  public final %s %s;\n" % (ftype(s), f) for f, s in fields)
        params = "".join(", %s %s" % (ftype(s), f) for f, s in fields)
        assign = "".join("    this.%s = %s;\n" % (f, f) for f, s in fields)
        with open(os.path.join(odir, cls + ".java"), "w") as fh:
            fh.write(f"""package {pkg}.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import {pkg}.R;

public abstract class {cls} extends ViewDataBinding {{
{decl}
  protected {cls}(Object _bindingComponent, View _root, int _localFieldCount{params}) {{
    super(_bindingComponent, _root, _localFieldCount);
{assign}{contained}  }}

  public static {cls} inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {{
    return ViewDataBinding.<{cls}>inflateInternal(inflater, R.layout.{name}, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }}

  public static {cls} inflate(LayoutInflater inflater) {{
    return ViewDataBinding.<{cls}>inflateInternal(inflater, R.layout.{name}, null, false, DataBindingUtil.getDefaultComponent());
  }}

  public static {cls} bind(View view) {{
    return ({cls}) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.{name});
  }}
}}
""")
    if not os.path.exists(os.path.join(pdir, cls + "Impl.java")):
        ids = "".join("        sViewsWithIds.put(R.id.%s, %d);\n" % (slots[s][0], s)
                      for s in range(1, len(slots)) if slots[s][0] and not slots[s][2])
        incs = [(s, slots[s][2]) for s in range(1, len(slots)) if slots[s][2]]
        if incs:
            sinc = "new ViewDataBinding.IncludedLayouts(%d);\n        sIncludes.setIncludes(0, new String[] {%s}, new int[] {%s}, new int[] {%s});" % (
                len(slots), ", ".join('"%s"' % l for s, l in incs), ", ".join(str(s) for s, l in incs),
                ", ".join("R.layout." + l for s, l in incs))
        else:
            sinc = "null;"
        casts = "".join("\n            , (%s) bindings[%d]" % (ftype(s), s) for f, s in fields)
        with open(os.path.join(odir, cls + "Impl.java"), "w") as fh:
            fh.write(f"""package {pkg}.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import {pkg}.R;

public class {cls}Impl extends {cls} {{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {{
        sIncludes = {sinc}
        sViewsWithIds = new SparseIntArray();
{ids}    }}
    private long mDirtyFlags = -1;

    public {cls}Impl(DataBindingComponent bindingComponent, View root) {{
        this(bindingComponent, root, mapBindings(bindingComponent, root, {len(slots)}, sIncludes, sViewsWithIds));
    }}

    private {cls}Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {{
        super(bindingComponent, root, 0{casts});
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }}

    @Override
    public void invalidateAll() {{
        synchronized (this) {{
            mDirtyFlags = 1;
        }}
        requestRebind();
    }}

    @Override
    public boolean hasPendingBindings() {{
        synchronized (this) {{
            return mDirtyFlags != 0;
        }}
    }}

    @Override
    public boolean setVariable(int variableId, Object variable) {{
        return true;
    }}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {{
        return false;
    }}

    @Override
    protected void executeBindings() {{
        synchronized (this) {{
            mDirtyFlags = 0;
        }}
    }}
}}
""")


def main(res, src, out_dir, pkg):
    layout_dir = os.path.join(res, "layout")
    for fname in sorted(os.listdir(layout_dir)):
        if not fname.endswith(".xml"):
            continue
        name = fname[:-4]
        root = ET.parse(os.path.join(layout_dir, fname)).getroot()
        if root.get(ANDROID + "tag") == "layout/%s_0" % name:
            generate(name, root, pkg, src, out_dir)
    mdir = os.path.join(out_dir, "androidx", "databinding")
    os.makedirs(mdir, exist_ok=True)
    with open(os.path.join(mdir, "DataBinderMapperImpl.java"), "w") as fh:
        fh.write(f"""package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {{
    DataBinderMapperImpl() {{
        addMapper(new {pkg}.DataBinderMapperImpl());
    }}
}}
""")


if __name__ == "__main__":
    main(*sys.argv[1:5])
