#!/usr/bin/env bash
# Builds OUT_DIR as a tree of symlinks to the .kt/.java files that LIST_FILE selects, so that
# kotlinc and javac compile exactly the same subset (kotlin-maven-plugin has no includes/excludes
# and always adds every compile source root, so the selection has to be a source root itself).
#
# LIST_FILE lines (# starts a comment):
#   root=DIR        following patterns are relative to DIR (relative DIRs: to LIST_FILE's folder)
#   + PATTERN       include files matching PATTERN
#   - PATTERN       exclude files matching PATTERN (an exclude beats any include)
# PATTERN is a shell pattern on the path below root in which * also crosses '/', e.g.
#   + com/galnotro/models_library/*      - */Search.kt      + *
# LIST may be a folder: then every *.txt in it is read, in name order (one list a part), and
# each file's root= lines are relative to that folder.
# Usage: select-sources.sh LIST OUT_DIR
set -euo pipefail
list=$1 out=$2
if [ -d "$list" ]; then base=$(cd "$list" && pwd); files=("$base"/*.txt)
else base=$(cd "$(dirname "$list")" && pwd); files=("$list"); fi
tmp=$(mktemp)
trap 'rm -f "$tmp"' EXIT

declare -a roots=()
declare -A inc=() exc=()
root=""
while IFS= read -r line || [ -n "$line" ]; do
  line=${line%%#*}
  line=$(echo "$line" | sed 's/^[[:space:]]*//; s/[[:space:]]*$//')
  [ -z "$line" ] && continue
  case "$line" in
    root=*) root=${line#root=}; [[ "$root" = /* ]] || root="$base/$root"
            root=$(cd "$root" && pwd); roots+=("$root") ;;
    "+ "*) inc[$root]+="${line#+ }"$'\n' ;;
    "- "*) exc[$root]+="${line#- }"$'\n' ;;
    *) echo "select-sources: bad line: $line" >&2; exit 1 ;;
  esac
done < <(for f in "${files[@]}"; do cat "$f"; echo; done)

for r in "${roots[@]}"; do
  (cd "$r" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) |
  while IFS= read -r f; do
    ok=""
    while IFS= read -r p; do [ -n "$p" ] && [[ "$f" == $p ]] && { ok=1; break; }; done <<< "${inc[$r]:-}"
    [ -z "$ok" ] && continue
    while IFS= read -r p; do [ -n "$p" ] && [[ "$f" == $p ]] && { ok=""; break; }; done <<< "${exc[$r]:-}"
    [ -n "$ok" ] && echo "$r/$f"$'\t'"$f"
  done
done | sort -u > "$tmp"

# Rebuild only when the selection changed (keeps javac's stale-source check meaningful).
if [ -f "$out.list" ] && cmp -s "$tmp" "$out.list" && [ -d "$out" ]; then
  echo "[select-sources] up to date: $(wc -l < "$tmp") files"; exit 0
fi
rm -rf "$out" && mkdir -p "$out"
while IFS=$'\t' read -r src rel; do
  mkdir -p "$out/$(dirname "$rel")"
  ln -s "$src" "$out/$rel"
done < "$tmp"
cp "$tmp" "$out.list"
echo "[select-sources] $(grep -c '\.kt' "$tmp" || true) .kt + $(grep -c '\.java' "$tmp" || true) .java files -> $out"
